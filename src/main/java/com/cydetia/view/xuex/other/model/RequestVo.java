/*
 * Groups one request's context, integer requestUrl, POST flag and parameters with its parsers;
 * parser accepts any Parser subclass, while errorParser accepts only parsers that produce MError.
 */
package com.cydetia.view.xuex.other.model;

import android.content.Context;

import com.cydetia.mobile.esn.model.common.MError;
import com.cydetia.view.xuex.other.parser.Parser;

import java.util.HashMap;

/**
 * Main请求对象
 */
public class RequestVo {
	public Context context;
	public int requestUrl;
	public boolean isPost;
	public HashMap<String, Object> requestDataMap;
	public Parser<?> parser;//请求成功时的处理对象
	public Parser<MError> errorParser;//请求失败时的处理对象
}
