/*
 * Shows the current community's preset menus as a plain list and opens the tapped one. loadLayout
 * creates the ListView that findView and setListener then use, so those hooks depend on running
 * after it. processLogic starts push for logged-in people and fetches the menus, whose labels go
 * to the adapter and whose objects go to a parallel list.
 */
package com.cydetia.view.xuex.main.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.im.util.NormalUtils;
import com.cydetia.view.xuex.main.base.CydetiaBaseActivity;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.util.VisitorCommunityUtil;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：列出当前社区的预置菜单，点击一项进入对应功能；登录后启动推送
 */
public class MainActivity extends CydetiaBaseActivity {

	private ListView menuListView;
	private ArrayAdapter<String> adapter;
	/**
	 * Kept parallel to names: index i of names is the label of menus.get(i), which the click
	 * handler relies on.
	 */
	private final List<PresetMenu> menus = new ArrayList<PresetMenu>();
	private final List<String> names = new ArrayList<String>();

	@Override
	protected void loadLayout() {
		menuListView = new ListView(this);
		setTopbarContentView(menuListView);
	}

	@Override
	protected void findView() {
		topbarView.setTitle(String.valueOf(getApplicationInfo().loadLabel(getPackageManager())));
		// The adapter wraps the names list itself, so edits to names show up once
		// notifyDataSetChanged is called.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		menuListView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes menus directly, which is valid only because names and menus
				// are filled together.
				NormalUtils.doEnterActivity(mContext, menus.get(position));
			}
		});
	}

	@Override
	protected void processLogic() {
		startPush();
		loadMenus();
	}

	/**
	 * 登录的人员（非游客）启动推送，绑定结果由 MPushMessageReceiver.onBind 接收并注册设备
	 */
	private void startPush() {
		// isVisitor is true for an empty person ID or the guest ID, so no push registration
		// happens before login.
		if (!VisitorCommunityUtil.isVisitor()) {
			// 0: 以 API key 登录推送
			PushManager.startWork(getApplicationContext(), 0, getString(R.string.push_api_key));
		}
	}

	/**
	 * 读取当前社区的预置菜单，并同步当前社区的成员积分（等级）
	 */
	private void loadMenus() {
		// The plain handler overrides nothing, so the integral sync's result is ignored here.
		ServiceFactory.getIntegralService(this).getMemberIntegral(DJCacheUtil.readCommunityID(),
				new DataCallbackHandler<Void, Void, Void>());
		// Menus are loaded for the community cached at call time; failures go to the activity's
		// errorHandler.
		ServiceFactory.getTopicService(this).receive(DJCacheUtil.readCommunityID(),
				new DataCallbackHandler<Void, Void, List<PresetMenu>>(errorHandler) {
					@Override
					public void onSuccess(List<PresetMenu> result) {
						// Both lists are cleared before refill so a repeated load does not
						// duplicate entries; a null result leaves the list empty.
						menus.clear();
						names.clear();
						if (result != null) {
							for (PresetMenu menu : result) {
								menus.add(menu);
								names.add(menu.getmName());
							}
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	protected void onClickEvent(View view) {
	}

	@Override
	public String getPageID() {
		return "Main";
	}
}
