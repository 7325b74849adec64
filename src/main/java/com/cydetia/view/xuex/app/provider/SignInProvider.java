/*
 * Declares the blocking server calls behind sign-in: a member's history, adding a sign-in with
 * location and mood, and paged group and member sign-in lists. SignInService offers the same calls
 * asynchronously.
 */
package com.cydetia.view.xuex.app.provider;

import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.mobile.esn.model.feed.mood.MDateMood;
import com.cydetia.mobile.esn.model.feed.mood.MPersonMood;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;

/**
 * Remote sign-in records. Calls block, so run them off the main thread.
 */
public interface SignInProvider {

	MPageObject<MPersonMood> getSignInHistory(String tagName, String communityID, String period);

	MReturnObject addSignIn(String tagName, String communityID, String lbs, String mood);

	MPageObject<MSignGroup> getGroupSignInList(String communityID, String groupID, int page);

	/**
	 * The group ID comes before the community ID here, the reverse of getGroupSignInList.
	 */
	MPageObject<MDateMood> getPersonSignInList(String groupID, String communityID, int page, int count);
}
