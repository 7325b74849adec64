package com.cydetia.view.xuex.app.ui;

/**
 * App preview tab, shown as CommonParentFragment shows its menu.
 */
public class AppPrevFragment extends CommonParentFragment {

	@Override
	public String getPageID() {
		return "AppPrev";
	}
}
