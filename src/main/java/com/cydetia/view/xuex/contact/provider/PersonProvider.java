package com.cydetia.view.xuex.contact.provider;

import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;

/**
 * Person data, remote or local depending on the ProviderFactory getter. Calls block, so run them
 * off the main thread.
 */
public interface PersonProvider {

	/**
	 * The card of the person the access token belongs to.
	 */
	MPersonCard current(String accessToken);

	/**
	 * A person's id and name, or null when unknown.
	 */
	MPersonBasic findBasic(String personID);
}
