/*
 * Declares the asynchronous sign-in calls. Each call reports through its
 * DefaultDataCallbackHandler and mirrors one blocking SignInProvider method with the same
 * parameters: history, adding a sign-in, and the group and member lists.
 */
package com.cydetia.view.xuex.app.service;

import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.mobile.esn.model.feed.mood.MDateMood;
import com.cydetia.mobile.esn.model.feed.mood.MPersonMood;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;

/**
 * Asynchronous sign-in calls; each reports through its handler.
 */
public interface SignInService {

	void getSignInHistory(String tagName, String communityID, String period,
			DefaultDataCallbackHandler<Void, Void, MPageObject<MPersonMood>> handler);

	void addSignIn(String tagName, String communityID, String lbs, String mood,
			DefaultDataCallbackHandler<Void, Void, MReturnObject> handler);

	void getGroupSignInList(String communityID, String groupID, int page,
			DefaultDataCallbackHandler<Void, Void, MPageObject<MSignGroup>> handler);

	/**
	 * As in SignInProvider, the group ID comes before the community ID here.
	 */
	void getPersonSignInList(String groupID, String communityID, int page, int count,
			DefaultDataCallbackHandler<Void, Void, MPageObject<MDateMood>> handler);
}
