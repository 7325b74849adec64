// Stand-in for the maker's model library: the summary of all notifications of a community.
package com.cydetia.mobile.esn.model.notification;

import java.io.Serializable;

public class MNotificationAll implements Serializable {

	private static final long serialVersionUID = 1L;


}
