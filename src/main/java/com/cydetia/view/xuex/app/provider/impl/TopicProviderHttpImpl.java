/*
 * Implements TopicProvider with GET requests only. Each method builds a parameter map, calls the
 * private get helper, which resolves the path through UrlUtil, and parses the JSON reply into the
 * declared type. Generic list results use a TypeToken; single objects are parsed by class.
 * publish() and receive() take no community and send the one DJCacheUtil has cached, through
 * currentCommunity. All calls block on the network.
 */
package com.cydetia.view.xuex.app.provider.impl;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.esn.model.topic.MPresetMenuConfig;
import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import com.cydetia.mobile.esn.model.topic.MTopic;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.provider.TopicProvider;
import com.cydetia.view.xuex.feed.model.TopicPreset;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicProviderHttpImpl extends BaseHttpProvider implements TopicProvider {

	public TopicProviderHttpImpl(Context mContext) {
		super(mContext);
	}

	/** The current community, sent where the interface passes none. */
	private Map<String, Object> currentCommunity() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", DJCacheUtil.readCommunityID());
		return param;
	}

	/**
	 * This is the single point where a relative path becomes a full request URL and where the HTTP
	 * method is chosen.
	 */
	private String get(String path, Map<String, Object> param) {
		return requestGet(UrlUtil.getRequestUrl(mContext, path), param);
	}

	@Override
	public List<TopicPreset> publish() {
		// Presets that may be published in the cached current community, as a list.
		String json = get("topic/publish", currentCommunity());
		return JSONUtil.parseJSON(json, new TypeToken<List<TopicPreset>>() {
		}.getType());
	}

	@Override
	public TopicPreset publish(String topicPresetID) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("topicPresetID", topicPresetID);
		// Loads one preset by its ID alone; no community is sent with this request.
		String json = get("topic/publish/detail", param);
		return JSONUtil.parseJSON(json, TopicPreset.class);
	}

	@Override
	public List<MPresetMenuMini> receive() {
		// The server's menus come back as MPresetMenuMini, without the local unread or new flags
		// that PresetMenu adds.
		String json = get("topic/receive", currentCommunity());
		return JSONUtil.parseJSON(json, new TypeToken<List<MPresetMenuMini>>() {
		}.getType());
	}

	@Override
	public PresetMenu receive(String communityID, String menuID) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityID);
		param.put("menuID", menuID);
		String json = get("topic/receive/detail", param);
		// Parsed as PresetMenu, so local fields such as unReadNum stay null unless the reply
		// carries them.
		return JSONUtil.parseJSON(json, PresetMenu.class);
	}

	@Override
	public List<MTopic> hot(String groupID, Integer count) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupID", groupID);
		param.put("count", count);
		String json = get("topic/hot", param);
		// The count is an Integer and may be null; it is put into the map as given.
		return JSONUtil.parseJSON(json, new TypeToken<List<MTopic>>() {
		}.getType());
	}

	@Override
	public List<MTopic> search(String groupID, String term) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupID", groupID);
		param.put("term", term);
		String json = get("topic/search", param);
		return JSONUtil.parseJSON(json, new TypeToken<List<MTopic>>() {
		}.getType());
	}

	@Override
	public PresetMenu loadPresetMenuByID(String communityID, String mID) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityID);
		param.put("mID", mID);
		String json = get("topic/menu", param);
		return JSONUtil.parseJSON(json, PresetMenu.class);
	}

	@Override
	public MPresetMenuConfig getReceiveTopicPresetConfig(String communityID) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityID);
		String json = get("topic/receive/config", param);
		// The configuration for received topic presets in the given community, parsed as one
		// MPresetMenuConfig object.
		return JSONUtil.parseJSON(json, MPresetMenuConfig.class);
	}

	@Override
	public List<TopicPreset> getTopicPresetAll(String communityID) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("communityID", communityID);
		// Unlike publish(), the community here is passed in by the caller instead of being read
		// from the cache.
		String json = get("topic/preset/all", param);
		return JSONUtil.parseJSON(json, new TypeToken<List<TopicPreset>>() {
		}.getType());
	}
}
