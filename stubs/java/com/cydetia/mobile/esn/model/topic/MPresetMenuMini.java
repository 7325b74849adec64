// Stand-in for the maker's model library: a preset menu of a community as the server sends it.
package com.cydetia.mobile.esn.model.topic;

import java.io.Serializable;

public class MPresetMenuMini implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mID;
	private String mName;
	private String code;
	private String content;
	private String openType;
	private String icon;
	private Integer status;

	public String getmID() {
		return mID;
	}

	public void setmID(String mID) {
		this.mID = mID;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOpenType() {
		return openType;
	}

	public void setOpenType(String openType) {
		this.openType = openType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
