/*
 * Declares the blocking server calls for topic presets, received preset menus, hot topics, topic
 * search and menu configuration; TopicProviderHttpImpl answers each one with a single GET request
 * and a parsed JSON reply.
 */
package com.cydetia.view.xuex.app.provider;

import com.cydetia.mobile.esn.model.topic.MPresetMenuConfig;
import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import com.cydetia.mobile.esn.model.topic.MTopic;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.feed.model.TopicPreset;

import java.util.List;

/**
 * Remote topic presets, preset menus and topics. Calls block, so run them off the main thread.
 */
public interface TopicProvider {

	/**
	 * The no-argument publish and receive take no community; the HTTP implementation sends the
	 * cached current community for them.
	 */
	List<TopicPreset> publish();

	TopicPreset publish(String topicPresetID);

	List<MPresetMenuMini> receive();

	PresetMenu receive(String communityID, String menuID);

	List<MTopic> hot(String groupID, Integer count);

	List<MTopic> search(String groupID, String term);

	PresetMenu loadPresetMenuByID(String communityID, String mID);

	MPresetMenuConfig getReceiveTopicPresetConfig(String communityID);

	List<TopicPreset> getTopicPresetAll(String communityID);
}
