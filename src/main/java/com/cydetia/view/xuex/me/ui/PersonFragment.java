package com.cydetia.view.xuex.me.ui;

import com.cydetia.view.xuex.app.ui.CommonParentFragment;

/**
 * Person tab, shown as CommonParentFragment shows its menu.
 */
public class PersonFragment extends CommonParentFragment {

	@Override
	public String getPageID() {
		return "Person";
	}
}
