// Stand-in for the maker's model library: a system or at-me notification.
package com.cydetia.mobile.esn.model.notification;

import java.io.Serializable;

public class MNotification implements Serializable {

	private static final long serialVersionUID = 1L;


}
