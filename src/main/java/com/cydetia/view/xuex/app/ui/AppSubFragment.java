package com.cydetia.view.xuex.app.ui;

/**
 * App sub-page tab, shown as CommonParentFragment shows its menu.
 */
public class AppSubFragment extends CommonParentFragment {

	@Override
	public String getPageID() {
		return "AppSub";
	}
}
