/*
 * Serializable holder for a share's title, description, link, image link and WeChat type; each
 * setter returns this, so a message can be built in one chain such as new
 * ShareMessage().setTitle(t).setUrl(u).
 */
package com.cydetia.view.xuex.share.model;

import java.io.Serializable;

/**
 * 分享内容，setter 返回自身以便链式调用
 */
public class ShareMessage implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String description;
	private String url;
	private String imageUrl;
	/** 微信分享的事务类型前缀，如 "feed"、"qrcode" */
	private String wxType;

	public String getTitle() {
		return title;
	}

	public ShareMessage setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public ShareMessage setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public ShareMessage setUrl(String url) {
		this.url = url;
		return this;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public ShareMessage setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	public String getWxType() {
		return wxType;
	}

	public ShareMessage setWxType(String wxType) {
		this.wxType = wxType;
		return this;
	}
}
