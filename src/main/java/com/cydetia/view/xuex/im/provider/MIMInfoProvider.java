/*
 * Declares two blocking calls that fetch or refresh IM token info, each returning a wrapped
 * result.
 */
package com.cydetia.view.xuex.im.provider;

import com.cydetia.mobile.esn.im.model.MIMTokenInfo;
import com.cydetia.view.xuex.login.model.MReturnWXUser;

/**
 * 获取和刷新 imtoken 信息的接口
 */
public interface MIMInfoProvider {
	MReturnWXUser<MIMTokenInfo> getMIMTokenInfo();

	MReturnWXUser<MIMTokenInfo> refreshMIMTokenInfo();
}
