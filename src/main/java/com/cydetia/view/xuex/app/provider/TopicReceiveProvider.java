package com.cydetia.view.xuex.app.provider;

import com.cydetia.view.xuex.app.model.PresetMenu;

import java.util.List;

/**
 * Local store of each community's preset menus.
 */
public interface TopicReceiveProvider {

	/**
	 * The community's menus in saved order; empty when none are stored.
	 */
	List<PresetMenu> list(String communityID);

	/**
	 * Replaces all of the community's menus with the given list.
	 */
	void deleteAndSave(String communityID, List<PresetMenu> presetMenuList);

	/**
	 * Rewrites the stored menu with the same mID.
	 */
	void update(String communityID, PresetMenu presetMenu);

	/**
	 * Null when the community holds no menu with this id.
	 */
	PresetMenu loadPresetMenuByID(String communityID, String mID);
}
