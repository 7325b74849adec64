// Stand-in for the maker's model library: a location picked on the map.
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

public class MLocation implements Serializable {

	private static final long serialVersionUID = 1L;


}
