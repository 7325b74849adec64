/*
 * Abstract so that each subclass fixes T; RequestVo holds instances of it to decode responses.
 */
package com.cydetia.view.xuex.other.parser;

import org.json.JSONException;

/**
 * 数据解析器，将请求到的json字符串转换为相对应的bean对象
 */
public abstract class Parser<T> {
	public abstract T parse(String json) throws JSONException;
}
