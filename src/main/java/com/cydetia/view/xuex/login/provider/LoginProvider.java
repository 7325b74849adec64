package com.cydetia.view.xuex.login.provider;

import com.cydetia.mobile.esn.model.common.MReturnData;

/**
 * Phone registration by verification code. Calls block, so run them off the main thread.
 */
public interface LoginProvider {

	MReturnData<Boolean> sendVcode(String phone);

	MReturnData<String> regByVcode(String phone, String vcode);
}
