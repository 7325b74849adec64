package com.cydetia.view.xuex.feed.model;

import java.io.Serializable;

/**
 * 话题预设 (parsed by Gson; field names equal the JSON keys)
 */
public class TopicPreset implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicPresetID;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
