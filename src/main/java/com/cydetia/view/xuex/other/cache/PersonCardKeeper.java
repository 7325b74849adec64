package com.cydetia.view.xuex.other.cache;

import android.content.Context;

import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.google.gson.Gson;

/**
 * Stores the logged-in person's card (as JSON) and makes its person the current one; when no
 * community is chosen yet, the card's community becomes the current one.
 */
public class PersonCardKeeper {

    public static void keep(Context context, MPersonCard card) {
        if (card == null) {
            return;
        }
        DJCacheUtil.keepPersonCard(context, new Gson().toJson(card));
        DJCacheUtil.keepPersonID(context, card.getpID());
        if (DJCacheUtil.readCommunityID().length() == 0 && card.getCommunityID() != null) {
            DJCacheUtil.keepCommunityID(card.getCommunityID());
            DJCacheUtil.keep("communityName", card.getCommunityName());
        }
    }
}
