package com.cydetia.view.xuex.main.util;

import com.cydetia.view.xuex.app.model.PresetMenu;

import java.util.List;

/**
 * 运行期的界面配置缓存
 */
public class ConfigManager {

	/**
	 * 底部菜单，登出时置空以便重新加载
	 */
	public static List<PresetMenu> bottoms;
}
