// Stand-in for the maker's model library: a comment on a feed.
package com.cydetia.mobile.esn.model.comment;

import java.io.Serializable;

public class MComment implements Serializable {

	private static final long serialVersionUID = 1L;


}
