// Stand-in for the maker's model library: a community's config plus its preset menus.
package com.cydetia.mobile.esn.model.topic;

import java.io.Serializable;
import java.util.List;

public class MPresetMenuConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private Config config;
	private List<MPresetMenuMini> content;

	public Config getConfig() {
		return config;
	}

	public List<MPresetMenuMini> getContent() {
		return content;
	}

	public void setContent(List<MPresetMenuMini> content) {
		this.content = content;
	}

	/** The community config part of the answer. */
	public static class Config implements Serializable {
		private static final long serialVersionUID = 1L;
		private String cLogo;

		public String getcLogo() {
			return cLogo;
		}

	}
}
