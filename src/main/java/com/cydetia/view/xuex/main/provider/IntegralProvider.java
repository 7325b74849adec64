package com.cydetia.view.xuex.main.provider;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;

/**
 * 
 * 
 * Description: 会员积分
 * 
 */
public interface IntegralProvider {

    /**
     * 积分查询
     * 
     * Description:
     * 
     * @param communityId
     * @return
     */
    public MPageObject<MMemberIntegral> getMemberIntegral(String communityId) throws AppException;
}
