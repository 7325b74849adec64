/*
 * Plain holder for a shared card's type, picture, title, description and target id. It is
 * Serializable so it can travel as an intent extra, which NewActivity reads back with
 * getSerializableExtra and shows field by field.
 */
package com.cydetia.view.xuex.feed.model;

import java.io.Serializable;

/**
 * 转发卡片：分享到新动态时带上的卡片信息
 */
public class TransformCard implements Serializable {

	/**
	 * A fixed version id lets cards written by one build be read by another while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int type; // 卡片类型，2为日志
	private String pic;
	private String title;
	private String desc;
	private String data; // 卡片指向的对象ID

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
