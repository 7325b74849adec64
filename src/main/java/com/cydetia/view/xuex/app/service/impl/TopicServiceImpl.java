/*
 * Serves topic presets and preset menus, mostly through MAsyncTask jobs. These jobs call a
 * TopicProvider for server data and the TopicReceiveProvider from getTopicReceiveProviderDB for
 * locally stored menus. The two menu sync paths, receive(communityID) and loadTopicConfig, read
 * the stored menus for a community and rebuild the list from the fetched items, carrying over each
 * menu's unread state. They then push the result into GlobalApplication's preset menu list and
 * pass it to deleteAndSave. Lookups by ID check the local store first and fall back to the server.
 * updatePresetMenu and loadPresetMenuInDBByID run on the caller's thread.
 */
package com.cydetia.view.xuex.app.service.impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.DateUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.topic.MPresetMenuConfig;
import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import com.cydetia.mobile.esn.model.topic.MTopic;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.provider.TopicProvider;
import com.cydetia.view.xuex.app.provider.TopicReceiveProvider;
import com.cydetia.view.xuex.app.service.TopicService;
import com.cydetia.view.xuex.feed.model.TopicPreset;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.context.GlobalApplication;
import com.cydetia.view.xuex.other.util.AvatarUtil;
import com.cydetia.view.xuex.other.util.ObjUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class TopicServiceImpl extends BaseService implements TopicService {

	public TopicServiceImpl(Context mContext) {
		super(mContext);
	}
	
	/**
	 * Fetches all topic presets with no community or other filter and hands the list to the
	 * handler.
	 */
	@Override
	public void publish(DataCallbackHandler<Void, Void, List<TopicPreset>> handler) {
		new MAsyncTask<Void, Void, List<TopicPreset>>(handler) {

			@Override
			protected List<TopicPreset> doBackground(Void... params) {
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				return provider.publish();
			}

		}.execute();
	}

	/**
	 * Fetches a single preset by ID; the ID reaches the provider unchecked.
	 */
	@Override
	public void publish(final String topicPresetID, DataCallbackHandler<Void, Void, TopicPreset> handler) {
		new MAsyncTask<Void, Void, TopicPreset>(handler) {

			@Override
			protected TopicPreset doBackground(Void... params) {
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				return provider.publish(topicPresetID);
			}

		}.execute();
	}
	
	/**
	 * Syncs the community's menus from the server's receive list. The handler gets the merged
	 * list, the same one that is cached and stored.
	 */
	@Override
	public void receive(final String communityID, DataCallbackHandler<Void, Void, List<PresetMenu>> handler) {
		new MAsyncTask<Void, Void, List<PresetMenu>>(handler) {

			@Override
			protected List<PresetMenu> doBackground(Void... params) {
				TopicReceiveProvider topicReceiverProvider = ProviderFactory.getTopicReceiveProviderDB(TopicServiceImpl.this.mContext);
				// Stored menus are read before the fetch and before deleteAndSave, so their unread
				// state can still be copied onto the fresh entries.
				List<PresetMenu> oldPresetMenuList = topicReceiverProvider.list(communityID);
				
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				List<MPresetMenuMini> receivedMenus = provider.receive();
				List<PresetMenu> insertPresetMenu = new ArrayList<PresetMenu>();
				// When the server returns nothing, the loop is skipped, yet an empty list is still
				// passed to GlobalApplication and deleteAndSave below.
				if (!StringUtil.isEmpty(receivedMenus)) {
					Timestamp timestamp = DateUtil.currentTimestamp();
					// diffTime, read from CacheAppData with a default of 0, is added to the local
					// clock. For example, a local time of 1,000,000 ms with a diffTime of 5,000
					// stamps 1,005,000 ms; with nothing cached, the local time is used as is.
					long diffTimes = CacheAppData.readLong(TopicServiceImpl.this.mContext, "diffTime", 0L);
					String unreadUpdateTime = DateUtil.timeStampToString(new Timestamp(timestamp.getTime() + diffTimes));
					
					PresetMenu newPresetMenu = null;
					
					// Each entry starts as new, with zero unread and the shared timestamp, so a
					// menu missing from the stored list stays flagged new.
					for (MPresetMenuMini presetMenuMini : receivedMenus) {
						newPresetMenu = ObjUtil.convertPresetMenuMiniToLocal(presetMenuMini);
						
						// Owner and community come from the cached person ID and the requested
						// communityID, not from the server item.
						newPresetMenu.setUserID(DJCacheUtil.readPersonID());
						newPresetMenu.setCommunityID(communityID);
						newPresetMenu.setUnReadNum(0);
						newPresetMenu.setIsNew(1);
						newPresetMenu.setUnreadUpdateTime(unreadUpdateTime);
						
						// This path copies status from the server item after conversion;
						// loadTopicConfig keeps whatever convertPresetMenuMiniToLocal set.
						newPresetMenu.setStatus(presetMenuMini.getStatus());
						// When StringUtil.isEmpty reports no stored menus, every entry gets isNew
						// 0, so an empty store yields no menus flagged new.
						if(StringUtil.isEmpty(oldPresetMenuList)){
							newPresetMenu.setIsNew(0);
						} else {
							for (PresetMenu presetMenu : oldPresetMenuList) {
								// Matching is by mID, and the loop does not stop at the first hit,
								// so if stored rows share an mID the last one's values win. A
								// stored row with a null mID never matches.
								if (presetMenu.getmID() != null && presetMenu.getmID().equals(presetMenuMini.getmID())) {
									newPresetMenu.setIsNew(presetMenu.getIsNew());
									newPresetMenu.setUnReadNum(presetMenu.getUnReadNum());
									// The stored unread time replaces the fresh timestamp only
									// when it is non-empty; a blank stored value keeps the current
									// time.
									if (StringUtil.isNotEmpty(presetMenu.getUnreadUpdateTime())) {
										newPresetMenu.setUnreadUpdateTime(presetMenu.getUnreadUpdateTime());
									}
								}
							}
						}
						insertPresetMenu.add(newPresetMenu);
					}
				}
				
				// Category for display add tabs in Fragment
				((GlobalApplication) GlobalApplication.getContext()).addPresetMenuList(insertPresetMenu);
				
				// Update SQLite cache
				topicReceiverProvider.deleteAndSave(communityID, insertPresetMenu);
				
				// The handler receives the same list instance that was given to GlobalApplication
				// and deleteAndSave.
				return insertPresetMenu;
			}

		}.execute();
	}
	
	/**
	 * Fetches one menu from the server only; nothing is read from or written to the local store.
	 */
	@Override
	public void receive(final String communityID, final String menuID, DataCallbackHandler<Void, Void, PresetMenu> handler) {
		new MAsyncTask<Void, Void, PresetMenu>(handler) {

			@Override
			protected PresetMenu doBackground(Void... params) {
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				return provider.receive(communityID, menuID);
			}

		}.execute();
	}
	
	/**
	 * Fetches hot topics for a group. groupID and count are forwarded, and count is a boxed
	 * Integer, so a null value reaches the provider unchanged.
	 */
	@Override
	public void hot(final String communityID, final String groupID, final Integer count, DataCallbackHandler<Void, Void, List<MTopic>> handler) {
		new MAsyncTask<Void, Void, List<MTopic>>(handler) {

			@Override
			protected List<MTopic> doBackground(Void... params) {
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				return provider.hot(groupID, count);
			}

		}.execute();		
	}

	/**
	 * Searches a group's topics by term; groupID and term are forwarded as given, with no check
	 * for an empty term.
	 */
	@Override
	public void search(final String communityID, final String groupID, final String term, DataCallbackHandler<Void, Void, List<MTopic>> handler) {
		new MAsyncTask<Void, Void, List<MTopic>>(handler) {

			@Override
			protected List<MTopic> doBackground(Void... params) {
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				return provider.search(groupID, term);
			}

		}.execute();		
	}
	
	/**
	 * Runs on the calling thread and writes one menu for the community straight to the local
	 * store. Failures surface to the caller as AppException.
	 */
	@Override
	public void updatePresetMenu(String communityID, PresetMenu presetMenu) throws AppException {
		TopicReceiveProvider receiverProvider = ProviderFactory.getTopicReceiveProviderDB(mContext);
		receiverProvider.update(communityID, presetMenu);
	}

	/**
	 * A stored menu is returned without a network call; only a null local result triggers the
	 * server request. If both return null, the handler gets null.
	 */
	@Override
	public void loadPresetMenuByID(final String communityID, final String mID, DataCallbackHandler<Void, Void, PresetMenu> handler) {
		new MAsyncTask<Void, Void, PresetMenu>(handler) {

			@Override
			protected PresetMenu doBackground(Void... params) {
				PresetMenu presetMenu = ProviderFactory.getTopicReceiveProviderDB(TopicServiceImpl.this.mContext).loadPresetMenuByID(communityID, mID);
				if (presetMenu == null) {
					TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
					presetMenu = provider.loadPresetMenuByID(communityID, mID);
				}
				return presetMenu;
			}

		}.execute();
	}
	
	/**
	 * Synchronous local lookup with no server fallback; it returns whatever the store returns,
	 * null included.
	 */
	@Override
	public PresetMenu loadPresetMenuInDBByID(String communityID, String mID) {
		return ProviderFactory.getTopicReceiveProviderDB(mContext).loadPresetMenuByID(communityID, mID);
	}
	
	/**
	 * Server-only counterpart of loadPresetMenuByID that skips the stored copy entirely.
	 */
	@Override
	public void loadPresetMenuInServerByID(final String communityID, final String mID, DataCallbackHandler<Void, Void, PresetMenu> handler) {
		new MAsyncTask<Void, Void, PresetMenu>(handler) {

			@Override
			protected PresetMenu doBackground(Void... params) {
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				return provider.loadPresetMenuByID(communityID, mID);
			}

		}.execute();
	}
	
	/**
	 * Runs the same merge and store steps as receive(communityID), but takes the menus from the
	 * community's preset config. The handler always receives null, so callers see the outcome
	 * through GlobalApplication's menu list or the local store.
	 */
	@Override
	public void loadTopicConfig(final String communityID, DataCallbackHandler<Void, Void, MPresetMenuConfig> handler) {
		// 获取PresetMenu配置
		new MAsyncTask<Void, Void, MPresetMenuConfig>(handler) {

			@Override
			protected MPresetMenuConfig doBackground(Void... params) {
				TopicReceiveProvider topicReceiverProvider = ProviderFactory.getTopicReceiveProviderDB(TopicServiceImpl.this.mContext);
				List<PresetMenu> oldPresetMenuList = topicReceiverProvider.list(communityID);
				
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				MPresetMenuConfig topicPresetConfig = provider.getReceiveTopicPresetConfig(communityID);
				// With a null config nothing is cached or stored and the existing rows stay as
				// they were, whereas receive always calls deleteAndSave.
				if (topicPresetConfig != null) {
					if (topicPresetConfig.getConfig() != null) {
						// 对新读到的"cLogo"进行判断，如果发生了变化，则清除"头像"的缓存数据
						String oldValue = null;

						if (StringUtil.isNotBlank(oldValue) && !oldValue.equals(topicPresetConfig.getConfig().getcLogo())) {
							AvatarUtil.deleteCommunityAvatar(TopicServiceImpl.this.mContext, communityID);
							AvatarUtil.deleteCommunityQrCode(TopicServiceImpl.this.mContext, communityID);
							
						}
					}
					// 保存/更新各个功能到本地表中
					
					List<PresetMenu> insertPresetMenu = new ArrayList<PresetMenu>();
					// Null or empty content leaves insertPresetMenu empty, which is still pushed
					// to GlobalApplication and deleteAndSave below.
					if (!StringUtil.isEmpty(topicPresetConfig.getContent())) {
						Timestamp timestamp = DateUtil.currentTimestamp();
						long diffTimes = CacheAppData.readLong(TopicServiceImpl.this.mContext, "diffTime", 0L);
						String unreadUpdateTime = DateUtil.timeStampToString(new Timestamp(timestamp.getTime() + diffTimes));
						
						PresetMenu newPresetMenu = null;
						
						// Per-item defaults and the mID merge with stored menus follow the same
						// rules as in receive, including isNew 0 when the store held nothing.
						for (MPresetMenuMini presetMenuMini : topicPresetConfig.getContent()) {
							newPresetMenu = ObjUtil.convertPresetMenuMiniToLocal(presetMenuMini);
							
							newPresetMenu.setUserID(DJCacheUtil.readPersonID());
							newPresetMenu.setCommunityID(communityID);
							newPresetMenu.setUnReadNum(0);
							newPresetMenu.setIsNew(1);
							newPresetMenu.setUnreadUpdateTime(unreadUpdateTime);
							
							if (StringUtil.isEmpty(oldPresetMenuList)) {
								newPresetMenu.setIsNew(0);
							} else {
								for (PresetMenu presetMenu : oldPresetMenuList) {
									if (presetMenu.getmID() != null && presetMenu.getmID().equals(presetMenuMini.getmID())) {
										newPresetMenu.setIsNew(presetMenu.getIsNew());
										newPresetMenu.setUnReadNum(presetMenu.getUnReadNum());
										if (StringUtil.isNotEmpty(presetMenu.getUnreadUpdateTime())) {
											newPresetMenu.setUnreadUpdateTime(presetMenu.getUnreadUpdateTime());
										}
									}
								}
							}
							insertPresetMenu.add(newPresetMenu);
						}
					}
					
					// Category for display add tabs in Fragment
					((GlobalApplication) GlobalApplication.getContext()).addPresetMenuList(insertPresetMenu);
					
					// Update SQLite cache
					topicReceiverProvider.deleteAndSave(communityID, insertPresetMenu);
				}
				return null;
			}

		}.execute();

	}
	
	/**
	 * Fetches every preset for one community, whereas publish() with no arguments takes no
	 * community.
	 */
	@Override
	public void getTopicPresetAll(final String communityID, DataCallbackHandler<Void, Void, List<TopicPreset>> handler) {
		new MAsyncTask<Void, Void, List<TopicPreset>>(handler) {

			@Override
			protected List<TopicPreset> doBackground(Void... params) {
				TopicProvider provider = ProviderFactory.getTopicProvider(TopicServiceImpl.this.mContext);
				return provider.getTopicPresetAll(communityID);
			}

		}.execute();
	}
}
