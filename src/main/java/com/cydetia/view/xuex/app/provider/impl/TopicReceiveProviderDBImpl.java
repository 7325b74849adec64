/*
 * Stores each community's preset menus in the cydetia_preset_menu table, one row per menu. Each
 * row holds the community ID, the menu's mID, its position and the menu serialized to JSON.
 * deleteAndSave rewrites a community's whole set inside one transaction and numbers the rows 0, 1,
 * 2 and so on. list reads the rows back in that order. update and loadPresetMenuByID find one row
 * by community and mID.
 */
package com.cydetia.view.xuex.app.provider.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.provider.TopicReceiveProvider;
import com.cydetia.view.xuex.other.db.BaseDBDao;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset menus kept in the cydetia_preset_menu table, one row per menu holding its Gson JSON; the
 * position column keeps the order the list was saved in.
 */
public class TopicReceiveProviderDBImpl extends BaseDBDao implements TopicReceiveProvider {

	private static final String TABLE = "cydetia_preset_menu";

	public TopicReceiveProviderDBImpl(Context context) {
		super(context);
	}

	@Override
	public List<PresetMenu> list(String communityID) {
		List<PresetMenu> result = new ArrayList<PresetMenu>();
		// A null community returns an empty list without touching the database.
		if (communityID == null) {
			return result;
		}
		SQLiteDatabase db = getReadableDatabase();
		// "order by position" restores the order in which deleteAndSave inserted the menus.
		Cursor cursor = db.rawQuery("select json from " + TABLE + " where communityID = ? order by position",
				new String[] { communityID });
		try {
			while (cursor.moveToNext()) {
				PresetMenu menu = JSONUtil.parseJSON(cursor.getString(0), PresetMenu.class);
				// A row whose JSON parses to null is skipped, so the list can be shorter than the
				// number of stored rows.
				if (menu != null) {
					result.add(menu);
				}
			}
		} finally {
			// The cursor is closed in finally, so it is released even when parsing throws.
			cursor.close();
		}
		return result;
	}

	@Override
	public void deleteAndSave(String communityID, List<PresetMenu> presetMenuList) {
		SQLiteDatabase db = getWritableDatabase();
		Gson gson = new Gson();
		// The delete and all the inserts commit together, so a reader never sees a community half
		// emptied or half refilled.
		db.beginTransaction();
		try {
			db.execSQL("delete from " + TABLE + " where communityID = ?", new Object[] { communityID });
			// A null list leaves the community with no stored menus.
			if (presetMenuList != null) {
				int position = 0;
				for (PresetMenu menu : presetMenuList) {
					// The first menu gets position 0, the second 1, and so on, which is the order
					// list returns.
					db.execSQL("insert into " + TABLE + " (communityID, mID, position, json) values (?, ?, ?, ?)",
							new Object[] { communityID, menu.getmID(), position++, gson.toJson(menu) });
				}
			}
			// Without this call, endTransaction rolls back both the delete and the inserts.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void update(String communityID, PresetMenu presetMenu) {
		SQLiteDatabase db = getWritableDatabase();
		// Only the JSON column changes; position and mID stay as they are. If no row matches,
		// nothing is written, so a menu absent from the store is not added.
		db.execSQL("update " + TABLE + " set json = ? where communityID = ? and mID = ?",
				new Object[] { new Gson().toJson(presetMenu), communityID, presetMenu.getmID() });
	}

	@Override
	public PresetMenu loadPresetMenuByID(String communityID, String mID) {
		// A null community or menu ID returns null without running a query.
		if (communityID == null || mID == null) {
			return null;
		}
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select json from " + TABLE + " where communityID = ? and mID = ?",
				new String[] { communityID, mID });
		try {
			// Only the first matching row is read; deleteAndSave writes one row per menu in the
			// list it is given.
			if (cursor.moveToFirst()) {
				return JSONUtil.parseJSON(cursor.getString(0), PresetMenu.class);
			}
		} finally {
			cursor.close();
		}
		return null;
	}
}
