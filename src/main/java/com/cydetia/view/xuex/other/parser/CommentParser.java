/*
 * Parses a JSON page of comments into MPageObject<MComment>. The anonymous TypeToken subclass
 * keeps the generic argument at runtime, so Gson builds MComment elements instead of generic maps.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.comment.MComment;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class CommentParser extends Parser<MPageObject<MComment>> {
	
	@Override
	public MPageObject<MComment> parse(String json) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(json,new TypeToken<MPageObject<MComment>>() {}.getType());
	}

}
