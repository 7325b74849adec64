// Stand-in for the maker's model library: the range (people, groups) a feed is published to.
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

public class MFeedRange implements Serializable {

	private static final long serialVersionUID = 1L;


}
