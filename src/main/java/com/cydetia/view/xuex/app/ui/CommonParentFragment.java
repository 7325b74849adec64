/*
 * A tab page whose whole view is a single TextView created in onCreateView, so no layout resource
 * is used. processLogic fills it with the name of the PresetMenu passed as the "presetMenu"
 * argument. It falls back to getPageID when there are no arguments, no menu or no name. Subclasses
 * change only the page ID.
 */
package com.cydetia.view.xuex.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.main.base.BaseFragment;

/**
 * A plain tab page built in code; it shows the name of its "presetMenu" argument, or its page ID.
 */
public class CommonParentFragment extends BaseFragment {

	private TextView contentTV;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentTV = new TextView(inflater.getContext());
		// mView is set so the base class holds the same view that is returned.
		mView = contentTV;
		return mView;
	}

	@Override
	protected int getContentView() {
		// Returns 0 because onCreateView builds the view in code and no layout is inflated.
		return 0;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		// With no arguments, or no "presetMenu" entry, menu is null and the text falls back to the
		// page ID, for example "AppPrev".
		PresetMenu menu = getArguments() == null ? null : (PresetMenu) getArguments().getSerializable("presetMenu");
		contentTV.setText(menu != null && menu.getmName() != null ? menu.getmName() : getPageID());
	}

	@Override
	protected void onClickEvent(View view) {
	}

	@Override
	public String getPageID() {
		return "CommonParent";
	}
}
