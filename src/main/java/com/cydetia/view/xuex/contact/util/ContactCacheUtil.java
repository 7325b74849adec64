/*
 * Keeps a process-wide cache of member levels keyed by member person ID plus the current community
 * ID, filling entries lazily from MemberIntegralDao; clear empties it.
 */
package com.cydetia.view.xuex.contact.util;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;
import com.cydetia.view.xuex.main.provider.impl.MemberIntegralDao;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录整个应用程序域中的缓存.
 */
public class ContactCacheUtil {

	/**
	 * 积分缓存 map.
	 */
	private static Map<String, Integer> integralMap = new HashMap<>();

	/**
	 * load 积分等级.
	 * 
	 * @param memberPersonID	个人ID
	 * @return Integer			等级
	 */
	public static Integer loadIntegralByPersonID(String memberPersonID) {

		Integer level = null;

		if (StringUtil.isNotBlank(memberPersonID)) {
			// Appending the community ID keeps levels per community. For example, member "p1" in
			// community "c9" uses the key "p1c9".
			level = integralMap.get(memberPersonID + DJCacheUtil.readCommunityID());
			if (null == level) {
				MemberIntegralDao memberIntegralDao = new MemberIntegralDao(DJUtil.application());
				// Looks up the record by the current user's person ID together with the member's
				// ID.
				MMemberIntegral mMemberIntegral = memberIntegralDao.findMemberByPid(
						DJCacheUtil.readPersonID(), memberPersonID);
				if (null != mMemberIntegral) {
					level = mMemberIntegral.getLevel();
					// Only levels that were found get cached, so a member with no record queries
					// the DAO again on every call and gets null.
					integralMap.put(memberPersonID + DJCacheUtil.readCommunityID(),
							mMemberIntegral.getLevel());
				}
			}
		}
		return level;
	}

	/**
	 * clear.
	 */
	public static void clear() {
		integralMap.clear();
	}
}
