// Stand-in for the maker's model library: a topic (hashtag) of a group.
package com.cydetia.mobile.esn.model.topic;

import java.io.Serializable;

public class MTopic implements Serializable {

	private static final long serialVersionUID = 1L;


}
