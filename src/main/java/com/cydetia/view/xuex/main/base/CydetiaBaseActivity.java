/*
 * Runs one setup path for every screen. onCreate stores the context, inflater and skin manager and
 * registers a receiver for the "theme" broadcast that re-runs refreshTheme. It then calls the
 * subclass hooks in order and applies the theme once. Clicks pass through a per-id debounce before
 * reaching onClickEvent. Each resume and pause is logged under getPageID. The topbar helpers only
 * act once topbarView has been set, for example by setTopbarContentView; before that they do
 * nothing. The static appContext, refreshed by every onCreate, lets the shared errorHandler show
 * toasts without holding an activity.
 */
package com.cydetia.view.xuex.main.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.framework.handler.ITaskHandler;
import com.cydetia.mobile.android.tools.log.MLogger;
import com.cydetia.view.xuex.main.callback.IRefreshView;
import com.cydetia.view.xuex.main.view.TopbarView;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.skin.CustomView;
import com.cydetia.view.xuex.other.component.skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础Activity：onCreate 中依次调用 loadLayout、findView、setListener、processLogic，
 * 再 addCutomeViews、refreshTheme；提供提示、进度窗、弹窗与顶部栏操作。
 */
public abstract class CydetiaBaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Application context, not an activity, so the static field keeps no screen alive.
	 */
	private static Context appContext;

	/**
	 * 后台任务的错误处理：以提示显示错误信息
	 */
	public static ITaskHandler errorHandler = new ITaskHandler() {
		@Override
		public void onError(AppException e) {
			// Before any activity has run onCreate, falls back to the framework's application
			// object; with neither available, nothing is shown.
			Context context = appContext != null ? appContext : DJUtil.application();
			if (context == null || e == null) {
				return;
			}
			// Prefers the error code's message over the exception's own; when the chosen message
			// is null no toast appears.
			String message = e.getErrorCode() != null ? e.getErrorCode().getMessage() : e.getMessage();
			if (message != null) {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		}
	};

	protected Context mContext;
	protected LayoutInflater inflater;
	protected SkinManager skinManager;
	/** 顶部栏，BaseTopActivity 的 setContentView 中赋值 */
	protected TopbarView topbarView;
	/** 换肤回调 */
	protected List<Object> customViews = new ArrayList<Object>();

	/**
	 * lastClickView and lastClick hold the last accepted click for isFastClick.
	 */
	protected View lastClickView;
	protected long lastClick;

	/**
	 * Created on first use and reused by every later progressShow.
	 */
	private ProgressDialog progressDialog;
	private BroadcastReceiver themeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		appContext = getApplicationContext();
		inflater = LayoutInflater.from(this);
		skinManager = SkinManager.getInstance(getApplicationContext());

		// 注册换肤广播
		themeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("theme".equals(intent.getAction())) {
					refreshTheme();
				}
			}
		};
		// Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
		// activity.
		registerAppReceiver(themeReceiver, new IntentFilter("theme"));

		// The order matters: findView needs the loaded layout, setListener needs the found views,
		// and addCutomeViews fills customViews before refreshTheme walks them.
		loadLayout();
		findView();
		setListener();
		processLogic();
		addCutomeViews();
		refreshTheme();
	}

	/**
	 * 在代码中构建的页面：顶部栏（topbarView）在上，其下依次为各View，最后一个占满余下高度
	 */
	protected void setTopbarContentView(View... views) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// From here on the topbar helpers below take effect, because topbarView is no longer null.
		topbarView = new TopbarView(this);
		root.addView(topbarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < views.length; i++) {
			// Only the last view gets height 0 with weight 1, so it fills the remaining space.
			// With three views, the first two wrap their content and the third takes the rest.
			boolean last = i == views.length - 1;
			root.addView(views[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					last ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT, last ? 1f : 0f));
		}
		setContentView(root);
	}

	/** 注册接收本应用广播的接收器 */
	protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33 the flag is passed so the receiver only gets broadcasts from this app; older
		// versions use the plain registration.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/** 加载布局 */
	protected abstract void loadLayout();

	/** 查找View */
	protected abstract void findView();

	/** 添加监听器 */
	protected abstract void setListener();

	/** 处理逻辑 */
	protected abstract void processLogic();

	/** 处理点击事件 */
	protected abstract void onClickEvent(View view);

	/** 页面唯一标识 */
	public abstract String getPageID();

	@Override
	public void onClick(View v) {
		// A click judged too fast is dropped and never reaches onClickEvent.
		if (!isFastClick(v)) {
			onClickEvent(v);
		}
	}

	/**
	 * 同一id的View在1000毫秒内的再次点击视为双击，不处理
	 */
	protected boolean isFastClick(View view) {
		boolean isFast = false;
		// The first click, or a click on a view with another id, becomes the new reference. Views
		// without an id all share View.NO_ID, so they count as the same view here.
		if (lastClickView == null || lastClickView.getId() != view.getId()) {
			lastClickView = view;
			lastClick = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - lastClick <= 1000) {
			isFast = true;
		} else {
			lastClickView = view;
			lastClick = System.currentTimeMillis();
		}
		return isFast;
	}

	/** 添加需要换肤的View */
	protected void addCutomeViews() {
	}

	/**
	 * 刷新皮肤：类型0设背景色，1设文字颜色，99刷新列表
	 */
	protected void refreshTheme() {
		// IRefreshView objects refresh themselves; CustomView entries are applied by their type
		// code, and other objects are skipped.
		for (Object obj : customViews) {
			if (obj instanceof IRefreshView) {
				((IRefreshView) obj).refreshView();
			} else if (obj instanceof CustomView) {
				CustomView customView = (CustomView) obj;
				switch (customView.getType()) {
				case 0:
					customView.getCustomView().setBackgroundColor(customView.getValue());
					break;
				case 1:
					((TextView) customView.getCustomView()).setTextColor(customView.getValue());
					break;
				case 99:
					ListView listView = (ListView) customView.getCustomView();
					// A ListView with headers or footers wraps its adapter in
					// HeaderViewListAdapter, so the inner adapter is unwrapped to be notified;
					// that inner adapter must be a BaseAdapter.
					if (listView.getAdapter() instanceof HeaderViewListAdapter) {
						((BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
								.notifyDataSetChanged();
					} else if (listView.getAdapter() instanceof BaseAdapter) {
						((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Begins page tracking; onPause ends it under the same page ID with the cached community
		// ID.
		MLogger.onPageBegin(this, getPageID());
	}

	@Override
	protected void onPause() {
		MLogger.onPageEnd(this, DJCacheUtil.readCommunityID(), getPageID(), null, null);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a showing progress dialog so it does not outlive the activity's window.
		progressHide();
		if (themeReceiver != null) {
			unregisterReceiver(themeReceiver);
			themeReceiver = null;
		}
		super.onDestroy();
	}

	// ---------------------------------------------------------------- 提示

	public void showShortToast(String msg) {
		if (msg != null) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void showErrorToast(String msg) {
		if (msg != null) {
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		}
	}

	// ---------------------------------------------------------------- 进度窗

	public void progressShow(String msg) {
		progressShow(msg, true);
	}

	public void progressShow(String msg, boolean isCancelable) {
		// Shows nothing once the activity is finishing.
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(isCancelable);
		progressDialog.setCanceledOnTouchOutside(false);
		// Calling again while the dialog is shown only updates its message and cancelability.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void progressHide() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// ---------------------------------------------------------------- 弹窗

	/**
	 * 带两个按钮的弹窗，按钮文字为null时不显示该按钮
	 */
	public void showConfirmPrompt(String title, String message, String negStr, DialogInterface.OnClickListener negLis,
			String posStr, DialogInterface.OnClickListener posLis) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A null title leaves the dialog without a title; the message is always set.
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		if (negStr != null) {
			builder.setNegativeButton(negStr, negLis);
		}
		if (posStr != null) {
			builder.setPositiveButton(posStr, posLis);
		}
		builder.show();
	}

	/** 列表弹窗 */
	public void showAlert(Context context, String title, List<String> items, DialogUtil.OnDialogItemClickListener alertDo,
			DialogInterface.OnCancelListener cancelListener) {
		DialogUtil.showAlert(context, title, items, alertDo, cancelListener);
	}

	// ---------------------------------------------------------------- 顶部栏

	public void setTitle(String title) {
		// Sets both the topbar title (when there is one) and the window title through the
		// superclass.
		if (topbarView != null) {
			topbarView.setTitle(title);
		}
		super.setTitle(title);
	}

	@Override
	public void setTitle(int resID) {
		if (topbarView != null) {
			topbarView.setTitle(resID);
		}
		super.setTitle(resID);
	}

	/**
	 * Like every topbar helper below, this does nothing while topbarView is null.
	 */
	public void setTopbarVisibility(int visibility) {
		if (topbarView != null) {
			topbarView.setVisibility(visibility);
		}
	}

	public void setLeftView(View view) {
		if (topbarView != null) {
			topbarView.setLeftView(view);
		}
	}

	public void setLeftClickListener(View.OnClickListener onClickListener) {
		if (topbarView != null) {
			topbarView.setLeftClickListener(onClickListener);
		}
	}

	public void setCenterClickListener(View.OnClickListener onClickListener) {
		if (topbarView != null) {
			topbarView.setCenterClickListener(onClickListener);
		}
	}

	public void setRightView(View view) {
		if (topbarView != null) {
			topbarView.setRightView(view);
		}
	}

	public void setRightClickListener(View.OnClickListener onClickListener) {
		if (topbarView != null) {
			topbarView.setRightClickListener(onClickListener);
		}
	}

	public void setLeftImage(int resID) {
		if (topbarView != null) {
			topbarView.setLeftImage(resID);
		}
	}

	public void setLeftImageVisibility(int visibility) {
		if (topbarView != null) {
			topbarView.setLeftImageVisibility(visibility);
		}
	}

	public void setRightImage(int resID) {
		if (topbarView != null) {
			topbarView.setRightImage(resID);
		}
	}

	public void setRightImageVisibility(int visibility) {
		if (topbarView != null) {
			topbarView.setRightImageVisibility(visibility);
		}
	}

	public void setRightClickEnable(boolean enabled) {
		if (topbarView != null) {
			topbarView.setRightClickEnable(enabled);
		}
	}

	public void setRightEnable(boolean enabled) {
		if (topbarView != null) {
			topbarView.setRightEnable(enabled);
		}
	}

	public void setRightTV(String text) {
		if (topbarView != null) {
			topbarView.setRightTV(text);
		}
	}

	public void setRightTV(int textRes) {
		if (topbarView != null) {
			topbarView.setRightTV(textRes);
		}
	}

	public void setRightIC(int textRes) {
		if (topbarView != null) {
			topbarView.setRightIC(textRes);
		}
	}

	public void setLeftIC(int textRes) {
		if (topbarView != null) {
			topbarView.setLeftIC(textRes);
		}
	}

	public void setLeftICVisibility(int visibility) {
		if (topbarView != null) {
			topbarView.setLeftICVisibility(visibility);
		}
	}

	public void setRightICVisibility(int visibility) {
		if (topbarView != null) {
			topbarView.setRightICVisibility(visibility);
		}
	}

	public void setRightTVVisibility(int visibility) {
		if (topbarView != null) {
			topbarView.setRightTVVisibility(visibility);
		}
	}

	public void setRightTVClickListener(View.OnClickListener onClickListener) {
		if (topbarView != null) {
			topbarView.setRightTVClickListener(onClickListener);
		}
	}
}
