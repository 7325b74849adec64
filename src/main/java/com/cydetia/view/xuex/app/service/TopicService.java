/*
 * Declares the topic, preset and preset-menu operations for the UI layer. Most methods run in the
 * background and report through a handler. updatePresetMenu and loadPresetMenuInDBByID return
 * directly instead. Loading a menu has three forms: from the database, from the server, or through
 * loadPresetMenuByID.
 */
package com.cydetia.view.xuex.app.service;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.topic.MPresetMenuConfig;
import com.cydetia.mobile.esn.model.topic.MTopic;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.feed.model.TopicPreset;

import java.util.List;

/**
 * Topic presets, preset menus and topics. Methods taking a handler run in the background.
 */
public interface TopicService {

	void publish(DataCallbackHandler<Void, Void, List<TopicPreset>> handler);

	void publish(String topicPresetID, DataCallbackHandler<Void, Void, TopicPreset> handler);

	void receive(String communityID, DataCallbackHandler<Void, Void, List<PresetMenu>> handler);

	void receive(String communityID, String menuID, DataCallbackHandler<Void, Void, PresetMenu> handler);

	void hot(String communityID, String groupID, Integer count, DataCallbackHandler<Void, Void, List<MTopic>> handler);

	void search(String communityID, String groupID, String term, DataCallbackHandler<Void, Void, List<MTopic>> handler);

	/**
	 * Runs on the caller's thread and reports failure by throwing AppException, not through a
	 * handler.
	 */
	void updatePresetMenu(String communityID, PresetMenu presetMenu) throws AppException;

	void loadPresetMenuByID(String communityID, String mID, DataCallbackHandler<Void, Void, PresetMenu> handler);

	/**
	 * Returns at once with no handler; it may block on a database read.
	 */
	PresetMenu loadPresetMenuInDBByID(String communityID, String mID);

	/**
	 * Asks the server for the menu, unlike loadPresetMenuInDBByID, which reads only the local
	 * store.
	 */
	void loadPresetMenuInServerByID(String communityID, String mID, DataCallbackHandler<Void, Void, PresetMenu> handler);

	void loadTopicConfig(String communityID, DataCallbackHandler<Void, Void, MPresetMenuConfig> handler);

	void getTopicPresetAll(String communityID, DataCallbackHandler<Void, Void, List<TopicPreset>> handler);
}
