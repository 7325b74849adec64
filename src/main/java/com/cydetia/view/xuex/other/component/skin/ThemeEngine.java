/*
 * Keeps a map of named theme color strings that starts from defaults parsed as JSON from a bundled
 * asset. A per-person, per-community theme file, or JSON passed in, can replace those colors.
 * getInstance checks the cached person and community IDs on every call: blank IDs reset to
 * defaults, changed IDs reload the file, and unchanged IDs keep what is in memory.
 * loadThemeColorByJson merges into memory and writes the same file the reload reads.
 */
package com.cydetia.view.xuex.other.component.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.tools.file.FilePathUtil;
import com.cydetia.mobile.android.tools.file.FileUtil;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.context.GlobalApplication;
import com.cydetia.view.xuex.other.util.DJFileUtil;
import com.cydetia.view.xuex.other.util.ImageUtil;
import com.cydetia.view.xuex.other.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ThemeEngine {

	/**
	 * Read and written under the theme folder, in a subfolder per person ID and then per community
	 * ID.
	 */
	private static String themeFileName = "theme.properties";

	private final String defaultThemePath = "/assets/defaultTheme.properties";

	private static Context context = GlobalApplication.getContext();

	private static ThemeEngine instance = new ThemeEngine();

	/**
	 * These are the IDs the current colors were loaded for; getInstance compares the cache against
	 * them to decide whether to reload, and nulls them when either ID is blank.
	 */
	public static String currentPersonID;

	public static String currentCommunityID;

	private Gson gson = new Gson();

	/**
	 * The defaults stay untouched after init so that every reset can copy them back;
	 * currentColorPro is the map that lookups read and merges overwrite.
	 */
	private Map<String, String> defaultColorPro = new HashMap<String, String>();

	private Map<String, String> currentColorPro = new HashMap<String, String>();

	private ThemeEngine() {
		init();
	}

	public static ThemeEngine getInstance() {
		// With either ID blank, colors revert to defaults and the recorded pair is forgotten, so the
		// next login reloads; unchanged IDs keep current colors, including JSON applied earlier.
		if (StringUtil.isBlank(DJCacheUtil.readCommunityID()) || StringUtil.isBlank(DJCacheUtil.readPersonID())) {
			// 没有社区id或personid时，恢复默认配色
			instance.currentColorPro.clear();
			instance.currentColorPro.putAll(instance.defaultColorPro);
			currentPersonID = null;
			currentCommunityID = null;
		} else if (!DJCacheUtil.readCommunityID().equals(currentCommunityID) || (!DJCacheUtil.readPersonID().equals(currentPersonID))) {
			// 社区id或personid改变的时候，重新读取
			instance.loadThemeColorByFilePath();
			currentPersonID = DJCacheUtil.readPersonID();
			currentCommunityID = DJCacheUtil.readCommunityID();
		}
		return instance;
	}

	private void init() {
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try {
			inputReader = new InputStreamReader(getClass().getResourceAsStream(defaultThemePath));
			bufReader = new BufferedReader(inputReader);
			StringBuffer jsonStr = new StringBuffer();
			String line = null;
			// Lines are joined without separators, which JSON parsing tolerates between tokens.
			while ((line = bufReader.readLine()) != null) {
				jsonStr.append(line);
			}
			defaultColorPro = gson.fromJson(jsonStr.toString(), new TypeToken<Map<String, String>>() {
			}.getType());
			currentColorPro.clear();
			currentColorPro.putAll(defaultColorPro);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufReader != null)
					bufReader.close();
				if (inputReader != null)
					inputReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets to defaults first, so blank IDs, a missing file or an IOException all leave the
	 * default colors in place.
	 */
	public void loadThemeColorByFilePath() {
		currentColorPro.clear();
		currentColorPro.putAll(defaultColorPro);
		
		if (StringUtil.isBlank(DJCacheUtil.readCommunityID()) || StringUtil.isBlank(DJCacheUtil.readPersonID())) {
			return;
		}

		// 得到资源文件夹
		File themeHomeFolder = DJFileUtil.getThemeResourceFolder();
		// 创建人员文件夹
		File personFolder = FilePathUtil.getDir(themeHomeFolder, DJCacheUtil.readPersonID());
		// 创建社区文件夹
		File communityFolder = FilePathUtil.getDir(personFolder, DJCacheUtil.readCommunityID());
		// 判断theme.properties文件是否存在
		File themeFile = new File(communityFolder, themeFileName);
		if (themeFile.exists()) {
			Map<String, String> tempPro;
			InputStreamReader inputReader = null;
			BufferedReader bufReader = null;
			try {
				inputReader = new InputStreamReader(new FileInputStream(themeFile));
				bufReader = new BufferedReader(inputReader);
				StringBuffer jsonStr = new StringBuffer();
				String line;
				while ((line = bufReader.readLine()) != null) {
					jsonStr.append(line);
				}
				tempPro = gson.fromJson(jsonStr.toString(), new TypeToken<Map<String, String>>() {
				}.getType());
				// 组合成newProperties
				combineTheme(tempPro);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (bufReader != null)
						bufReader.close();
					if (inputReader != null)
						inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Deletes any existing file before writing, using the IDs in the cache at call time.
	 */
	private void saveFileByJson(String json) {
		// 得到资源文件夹
		File themeHomeFolder = DJFileUtil.getThemeResourceFolder();
		// 创建人员文件夹
		File personFolder = FilePathUtil.getDir(themeHomeFolder, DJCacheUtil.readPersonID());
		// 创建社区文件夹
		File communityFolder = FilePathUtil.getDir(personFolder, DJCacheUtil.readCommunityID());
		// 判断theme.properties文件是否存在
		File themeFile = new File(communityFolder, themeFileName);
		if(themeFile.exists()){
			themeFile.delete();
		}
		FileUtil.saveStringToFile(json, themeFile.getAbsolutePath());
	}

	/**
	 * Empty input is ignored, and a parse failure is caught before combineTheme, leaving current
	 * colors unchanged. The merge happens before saving, and the file stores the raw JSON, not the
	 * merged map.
	 */
	public void loadThemeColorByJson(String json) {
		if (StringUtil.isEmpty(json)) {
			return;
		}
		try {
			Map<String, String> tempPro = gson.fromJson(json, new TypeToken<Map<String, String>>() {
			}.getType());
			combineTheme(tempPro);
			saveFileByJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces rather than overlays. Example: current {titleColor: A, bg: B} and new {titleColor:
	 * C} give {titleColor: C, bg: null}, so bg loses its default.
	 */
	private void combineTheme(Map<String, String> tempPro) {
		// 清空当前配色的值
		for (Map.Entry<String, String> entry : currentColorPro.entrySet()) {
			// Changing the value of an existing key is not a structural change, so iterating
			// entrySet here does not throw ConcurrentModificationException.
			currentColorPro.put(entry.getKey(), null);
		}

		// A null map, which Gson returns for empty content, leaves every key null.
		if (tempPro != null) {
			Set<String> keySet = tempPro.keySet();
			Iterator<String> keyIt = keySet.iterator();
			while (keyIt.hasNext()) {
				String name = keyIt.next();
				String value = tempPro.get(name);
				currentColorPro.put(name, value);
			}
		}
	}

	public int getColor(String type) {
		String tempColor = currentColorPro.get(type);
		return ResourceUtils.toAndroidColor(tempColor, -1);
	}

	/**
	 * The fallback is resolved through the application context on every call, even when the key
	 * has a value, so an unknown resourceId throws Resources.NotFoundException.
	 */
	public int getColor(String type, int resourceId) {
		String tempColor = currentColorPro.get(type);
		return ResourceUtils.toAndroidColor(tempColor, context.getResources().getColor(resourceId));
	}

	/**
	 * Returns the raw stored string, or null when the key is absent or was cleared by
	 * combineTheme.
	 */
	public String getProperties(String type) {
		return currentColorPro.get(type);
	}

	public Drawable getPortalBgDrawable(String bgPath) {
		return ImageUtil.openBigDrawableByPath(context, bgPath);
	}
}
