/*
 * Converts JSON into MPageObject<MActionPerson> using a new Gson on each call; the TypeToken
 * subclass is needed because erasure would otherwise leave Gson without MActionPerson as the
 * element type.
 */
package com.cydetia.view.xuex.other.parser;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.feed.MActionPerson;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class PraisePersonListParser extends Parser<MPageObject<MActionPerson>> {
    @Override
    public MPageObject<MActionPerson> parse(String json) throws JSONException {
        Gson gson = new Gson();
        return gson.fromJson(json,
                new TypeToken<MPageObject<MActionPerson>>() {}.getType());
    }
}
