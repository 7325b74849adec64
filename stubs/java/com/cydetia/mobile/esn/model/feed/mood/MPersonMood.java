// Stand-in for the maker's model library: one entry of a person's sign-in history.
package com.cydetia.mobile.esn.model.feed.mood;

import java.io.Serializable;

public class MPersonMood implements Serializable {

	private static final long serialVersionUID = 1L;


}
