package com.cydetia.view.xuex.im.ui;

import com.cydetia.view.xuex.app.ui.CommonParentFragment;

/**
 * Message tab, shown as CommonParentFragment shows its menu.
 */
public class MessageFragment extends CommonParentFragment {

	@Override
	public String getPageID() {
		return "Message";
	}
}
