/*
 * Answers PersonProvider from the device address book instead of the server. Both lookups go
 * through find, which asks AddressDao for a row owned by the cached current person in the cached
 * community. Only the id and name are copied into the returned model. A missing row, or a null
 * owner, community or person id, yields null rather than an error.
 */
package com.cydetia.view.xuex.contact.provider.impl;

import android.content.Context;

import com.cydetia.mobile.esn.model.personInfo.MContactPerson;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.xuex.contact.provider.PersonProvider;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

/**
 * Person data from the local address book of the current person and community.
 */
public class PersonProviderDaoImpl implements PersonProvider {

	protected Context mContext;

	public PersonProviderDaoImpl(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The current person's own address book entry; the token is not needed locally.
	 */
	@Override
	public MPersonCard current(String accessToken) {
		// The current person is looked up as a contact of themselves, so this needs a row whose
		// owner and contact are both their id.
		MContactPerson person = find(DJCacheUtil.readPersonID());
		if (person == null) {
			return null;
		}
		MPersonCard card = new MPersonCard();
		card.setpID(person.getpID());
		card.setpName(person.getpName());
		return card;
	}

	@Override
	public MPersonBasic findBasic(String personID) {
		MContactPerson person = find(personID);
		if (person == null) {
			return null;
		}
		MPersonBasic basic = new MPersonBasic();
		basic.setpID(person.getpID());
		basic.setpName(person.getpName());
		return basic;
	}

	/**
	 * A new AddressDao on each call; owner and community ids are read from DJCacheUtil at call
	 * time, not stored in this object.
	 */
	private MContactPerson find(String personID) {
		return new AddressDao(mContext).findOnePersonByUid(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(),
				personID);
	}
}
