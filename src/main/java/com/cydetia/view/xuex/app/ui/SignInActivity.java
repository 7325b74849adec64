/*
 * A sign-in screen built in code. It holds a mood field, a sign-in button and a list of the
 * current community's sign-in groups. The "presetMenu" extra gives the title and the sign-in tag
 * (its content). Signing in, and any broadcast from PersonSignInListActivity, reload or edit the
 * groups list. showGroups then rebuilds the rows list and refreshes the adapter.
 */
package com.cydetia.view.xuex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.service.SignInService;
import com.cydetia.view.xuex.main.base.CydetiaBaseActivity;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到页面：由签到菜单（IntentUtil.openSignIN）打开，extra "presetMenu" 的 content 为签到标签。
 * 填写心情签到，列出当前社区的签到班级，点击班级打开 PersonSignInListActivity；
 * 收到其 "signgroup" 广播时刷新（group_refresh）或移除（group_close）该班级。
 */
public class SignInActivity extends CydetiaBaseActivity {

	private SignInService service;
	private PresetMenu presetMenu;
	private EditText moodET;
	private Button signBtn;
	private ListView groupListView;
	private ArrayAdapter<String> adapter;
	/**
	 * groups and rows stay index-aligned: rows[i] is the text for groups[i], which the click
	 * handler relies on.
	 */
	private final List<MSignGroup> groups = new ArrayList<MSignGroup>();
	private final List<String> rows = new ArrayList<String>();
	private BroadcastReceiver groupReceiver;

	@Override
	protected void loadLayout() {
		service = ServiceFactory.getSignInService(mContext);
		// The "presetMenu" extra must be present; findView and signIn read it without a null
		// check.
		presetMenu = (PresetMenu) getIntent().getSerializableExtra("presetMenu");
		moodET = new EditText(this);
		moodET.setHint(R.string.hint_mood);
		signBtn = new Button(this);
		signBtn.setText(R.string.btn_signin);
		groupListView = new ListView(this);
		// The three views are passed to the top-bar layout in the order they are shown: mood
		// field, button, group list.
		setTopbarContentView(moodET, signBtn, groupListView);
	}

	@Override
	protected void findView() {
		topbarView.setLeftImage(R.drawable.button_back);
		topbarView.setTitle(presetMenu.getmName());
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		groupListView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
		signBtn.setOnClickListener(this);
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, PersonSignInListActivity.class);
				// The clicked position indexes groups directly, because showGroups built rows in
				// the same order.
				intent.putExtra("signGroup", groups.get(position));
				startActivity(intent);
			}
		});
		// PersonSignInListActivity 刷新或关闭班级时通知
		groupReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				MSignGroup group = (MSignGroup) intent.getSerializableExtra("signGroup");
				// A broadcast without a group skips the loop and only redraws the list.
				for (int i = 0; group != null && i < groups.size(); i++) {
					// Groups are matched by gID, so the broadcast's copy replaces or removes the
					// entry that has the same ID.
					if (group.getgID().equals(groups.get(i).getgID())) {
						if ("group_close".equals(intent.getStringExtra("type"))) {
							groups.remove(i);
						} else if ("group_refresh".equals(intent.getStringExtra("type"))) {
							groups.set(i, group);
						}
						// The loop stops at the first match; after remove(i), going on would skip
						// the element that moved into index i.
						break;
					}
				}
				// The list is redrawn even when no group matched or the type was neither close nor
				// refresh.
				showGroups();
			}
		};
		// The receiver listens for the "signgroup" action from the moment the listeners are set
		// until onDestroy.
		registerAppReceiver(groupReceiver, new IntentFilter("signgroup"));
	}

	@Override
	protected void processLogic() {
		loadGroups();
	}

	@Override
	protected void onClickEvent(View view) {
		if (view.getId() == R.id.topbar_left) {
			finish();
		} else if (view == signBtn) {
			signIn();
		}
	}

	/**
	 * 以填写的心情签到，成功后重新读取班级
	 */
	private void signIn() {
		// The tag is the menu's content, the community is the cached one and lbs is sent as null,
		// so no location is attached.
		service.addSignIn(presetMenu.getContent(), DJCacheUtil.readCommunityID(), null, moodET.getText().toString(),
				new DefaultDataCallbackHandler<Void, Void, MReturnObject>(errorHandler) {
					@Override
					public void onSuccess(MReturnObject result) {
						moodET.setText("");
						// The groups are reloaded after a sign-in so that the signed and total
						// counts include it.
						loadGroups();
					}
				});
	}

	/**
	 * 读取当前社区的签到班级
	 */
	private void loadGroups() {
		// A null group ID and page 1: only the first page of groups is loaded.
		service.getGroupSignInList(DJCacheUtil.readCommunityID(), null, 1,
				new DefaultDataCallbackHandler<Void, Void, MPageObject<MSignGroup>>(errorHandler) {
					@Override
					public void onSuccess(MPageObject<MSignGroup> page) {
						// The list is cleared before adding, so a reply with no page or no content
						// leaves it empty instead of stale.
						groups.clear();
						if (page != null && page.getContent() != null) {
							groups.addAll(page.getContent());
						}
						showGroups();
					}
				});
	}

	private void showGroups() {
		rows.clear();
		for (MSignGroup group : groups) {
			// A group named "A" with 12 of 30 signed in shows as "A  12/30".
			rows.add(group.getgName() + "  " + group.getSignNum() + "/" + group.getPersonNum());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed before super.onDestroy, and the field is nulled so a second call
		// does nothing.
		if (groupReceiver != null) {
			unregisterReceiver(groupReceiver);
			groupReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public String getPageID() {
		return "SignIn";
	}
}
