// Stand-in for the maker's model library: one page of a paged server list.
package com.cydetia.mobile.esn.model.common;

import java.util.List;

public class MPageObject<T> {

	private List<T> content;
	private Integer totalPage;

	public List<T> getContent() {
		return content;
	}

	public void setContent(List<T> content) {
		this.content = content;
	}

	public Integer getTotalPage() {
		return totalPage;
	}
}
