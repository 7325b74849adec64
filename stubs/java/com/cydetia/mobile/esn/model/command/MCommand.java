// Stand-in for the maker's model library: the server's answer to a scanned QR code: the action to take.
package com.cydetia.mobile.esn.model.command;

import java.io.Serializable;

public class MCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	private MAction action;

	public MAction getAction() {
		return action;
	}

	public void setAction(MAction action) {
		this.action = action;
	}

}
