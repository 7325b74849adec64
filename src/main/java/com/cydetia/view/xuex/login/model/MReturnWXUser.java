package com.cydetia.view.xuex.login.model;

import com.cydetia.mobile.esn.model.common.MReturnData;

/**
 * A server answer for WeChat login and IM token calls: a code, a message and the typed data.
 */
public class MReturnWXUser<T> extends MReturnData<T> {
}
