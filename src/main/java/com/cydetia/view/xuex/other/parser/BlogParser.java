/*
 * Deserializes a JSON string straight into MBlog, using a fresh Gson per call; a null input yields
 * null.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.blog.MBlog;
import com.google.gson.Gson;

import org.json.JSONException;

public class BlogParser extends Parser<MBlog> {
	@Override
	public MBlog parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json, MBlog.class);
	} 
}
