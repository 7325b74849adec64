package com.cydetia.view.xuex.feed.ui;

import com.cydetia.view.xuex.app.ui.CommonParentFragment;

/**
 * Dynamic (feeds) tab, shown as CommonParentFragment shows its menu.
 */
public class DynamicFragment extends CommonParentFragment {

	@Override
	public String getPageID() {
		return "Dynamic";
	}
}
