// Stand-in for the maker's model library: a person who acted on (e.g. praised) a feed.
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

public class MActionPerson implements Serializable {

	private static final long serialVersionUID = 1L;


}
