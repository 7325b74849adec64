// Stand-in for the maker's model library: an invitation (operation) notification.
package com.cydetia.mobile.esn.model.notification;

import java.io.Serializable;

public class MInviteNotification implements Serializable {

	private static final long serialVersionUID = 1L;


}
