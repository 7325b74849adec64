// Stand-in for the maker's model library: the basic data synchronised with the server.
package com.cydetia.mobile.esn.model.common;

import java.io.Serializable;

public class MBasicTransInfo implements Serializable {

	private static final long serialVersionUID = 1L;


}
