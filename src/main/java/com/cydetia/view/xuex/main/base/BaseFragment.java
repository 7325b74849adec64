/*
 * Base fragment that inflates a layout chosen by the subclass, binds to its host activity once the
 * view exists, and then runs a fixed setup chain: data, view lookup, listeners, logic,
 * registration of skinnable views, and a first theme pass. A receiver registered on the activity
 * for the "theme" action runs that theme pass again over the shared customViews list. Clicks pass
 * through a one-second debounce before reaching the subclass handler. onStart and onStop log page
 * begin and page end unless logging is turned off. Most other methods forward toasts, dialogs,
 * progress windows and top-bar changes to the host activity, and most of them do nothing while no
 * activity is bound.
 */
package com.cydetia.view.xuex.main.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.framework.handler.ITaskHandler;
import com.cydetia.mobile.android.tools.log.MLogger;
import com.cydetia.view.xuex.main.adapter.MBaseAdapter;
import com.cydetia.view.xuex.main.callback.IRefreshView;
import com.cydetia.view.xuex.main.ui.AttachDelegate;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.skin.CustomView;
import com.cydetia.view.xuex.other.component.skin.SkinManager;
import com.cydetia.view.xuex.other.context.GlobalApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基础Fragment
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Read from DJCacheUtil at the end of onViewCreated, after initView has run, so the subclass
     * setup hooks still see the earlier value (0 on first creation).
     */
    protected int curStatus;    // 当前社区状态
    protected Context mContext;
    protected GlobalApplication mApplication;
    protected SkinManager skinManager;
    /**
     * mContext, mApplication, skinManager and mActivity stay null until onViewCreated; before then
     * the forwarding methods that check mActivity do nothing, while the unchecked ones throw
     * NullPointerException.
     */
    protected CydetiaBaseActivity mActivity;
    /**
     * 换肤回调
     */
    protected List<Object> customViews = new ArrayList<Object>();
    /**
     * Gates the page-begin and page-end logging in onStart and onStop; it defaults to true and
     * changes only through setCanLog.
     */
    private boolean canLog = true;// 是否允许日志
    /**
     * Set in onCreateView; this fragment's findViewById searches only inside it, so it fails
     * before the view is inflated.
     */
    protected View mView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 缓存点击对象，处理两次点击以上
     */
    protected View lastClickView;
    /**
     * Time in milliseconds when the current debounce window opened; isFastClick reads and writes
     * it together with lastClickView.
     */
    protected long lastClick;
    //返回按键处理
    protected AttachDelegate attachDelegate;
    /**
     * Non-null once onViewCreated has run; onDestroy unregisters it from the same activity it was
     * registered on.
     */
    protected ThemeReceiver themeReceiver;
    /**
     * Copied from the static field when the view is created, so later reassignment of
     * CydetiaBaseActivity.errorHandler is not seen until the next onViewCreated.
     */
    protected ITaskHandler errorHandler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the returned view itself.
        mView = inflater.inflate(getContentView(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host activity must be a CydetiaBaseActivity, or this cast throws.
        mActivity = (CydetiaBaseActivity) getActivity();
        mContext = mActivity;
        mApplication = (GlobalApplication) mActivity.getApplication();
        skinManager = SkinManager.getInstance(mContext);
        
        errorHandler = CydetiaBaseActivity.errorHandler;
        
        // 注册换肤广播
        // A recreated view replaces the receiver registered for the earlier one.
        if (themeReceiver != null) {
            mActivity.unregisterReceiver(themeReceiver);
        }
        // Registering on the activity ties the receiver to that context, which is why both
        // unregister calls go through mActivity.
        themeReceiver = new ThemeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("theme");
        mActivity.registerReceiver(themeReceiver, filter);
        // The context fields and skin manager are bound above, so the subclass hooks run by
        // initView can already use them.
        initView(savedInstanceState);
        // 读取社区标识
        curStatus = DJCacheUtil.readStatusInt(mContext);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each hook can rely on what the earlier ones set up; addCutomeViews fills customViews before
     * refreshTheme applies the current skin to them.
     */
    private void initView(Bundle savedInstanceState) {
        initData(savedInstanceState);
        findView();
        setListener();
        processLogic();
        // 添加自定义的view
        addCutomeViews();
        // Only views registered by now are themed here; views added later are themed on the next
        // theme broadcast or an explicit refreshTheme call.
        refreshTheme();
    }

    /**
     * 拿到fragment的布局资源ID
     * 
     * @return
     */
    protected abstract int getContentView();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 查找View
     */
    protected abstract void findView();

    /**
     * 添加监听器
     */
    protected abstract void setListener();

    /**
     * 处理逻辑
     */
    protected abstract void processLogic();

    /**
     * 处理点击事件
     */
    protected abstract void onClickEvent(View view);

    /**
     * Subclasses that set this fragment as a click listener get debounced clicks; a repeat within
     * the window never reaches onClickEvent.
     */
    @Override
    public void onClick(View v) {
        // 双击处理
        if (!isFastClick(v)) {
            onClickEvent(v);
        }
    }

    /**
     * 添加自定义的view
     */
    protected void addCutomeViews() {

    }

    /**
     * 是否双击处理
     */
    protected boolean isFastClick(View view) {
        // Views are compared by id, not identity. Example: id 5 clicked at t=0 opens a window and
        // returns false; id 5 again at t=800 returns true and leaves the window at 0; a click at
        // t=1500 is 1500 ms after 0, returns false and reopens the window. A click on id 7 in
        // between moves the window to id 7, and views without an id all share one window.
        boolean isFast = false;
        if (lastClickView == null || lastClickView.getId() != view.getId()) {
            lastClickView = view;
            lastClick = System.currentTimeMillis();
        } else {
            // The bound is inclusive, so a repeat exactly 1000 ms later still counts as fast.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                isFast = true;
            } else {
                lastClickView = view;
                lastClick = System.currentTimeMillis();
            }
        }
        return isFast;
    }

    /**
     * 刷新皮肤
     */
    protected void refreshTheme() {
        // IRefreshView is checked first, so an object that is both kinds only gets refreshView;
        // other objects are handled by their CustomView type.
        if (!customViews.isEmpty()) {
            for (Object obj : customViews) {
                if (obj instanceof IRefreshView) {
                    ((IRefreshView) obj).refreshView();
                } else if (obj instanceof CustomView) {

                    CustomView customView = (CustomView) obj;
                    switch (customView.getType()) {
                        // Type 0 sets the view's background to the stored color value.
                        case 0:

                            customView.getCustomView().setBackgroundColor(customView.getValue());
                            break;
                        // Type 1 casts the view to TextView, so registering any other view with
                        // this type throws ClassCastException.
                        case 1:

                            TextView textView = (TextView) customView.getCustomView();
                            textView.setTextColor(customView.getValue());
                            break;

                        // Type 99 sets no color; it only calls notifyDataSetChanged. A
                        // HeaderViewListAdapter, which ListView uses when it has headers or
                        // footers, is unwrapped to reach the inner BaseAdapter; without one, the
                        // adapter must be an MBaseAdapter. Type values other than 0, 1 and 99
                        // match no case and are skipped.
                        case 99:
                            ListView listView = (ListView) customView.getCustomView();
                            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                                HeaderViewListAdapter tempAdapter = (HeaderViewListAdapter) listView.getAdapter();
                                BaseAdapter adapter = (BaseAdapter) tempAdapter.getWrappedAdapter();
                                adapter.notifyDataSetChanged();
                            } else {
                                MBaseAdapter adapter = (MBaseAdapter) listView.getAdapter();
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * 显示toast提示信息 </br>
     * 
     * @param msg
     */
    protected void showToast(String msg) {
        // A null message is dropped without a toast, unlike showShortToast, which forwards any
        // value.
        if (msg != null) {
            mActivity.showShortToast(msg);
        }
    }

    /**
     * 显示提示信息</br>
     */
    public void showImageToast(String msg) {
        // Routes the text to the activity's error toast rather than the short toast.
        if (msg != null) {
            mActivity.showErrorToast(msg);
        }
    }

    /**
     * 显示带俩按钮的弹窗</br>
     * 
     * @param title
     *            标题
     * @param message
     *            提示内容
     * @param negStr
     *            第一个按钮文字
     * @param negLis
     *            第一个按钮监听器
     * @param posStr
     *            第二个按钮文字
     * @param posLis
     *            第二个按钮监听器
     */
    protected void showConfirmPrompt(String title, String message, String negStr, DialogInterface.OnClickListener negLis,
            String posStr, DialogInterface.OnClickListener posLis) {
        // Does nothing when no activity is bound yet.
        if (mActivity != null) {
            mActivity.showConfirmPrompt(title, message, negStr, negLis, posStr, posLis);
        }
    }

    /**
     * 显示进度窗</br>
     * 
     * @param msg
     *            标题
     * @param isCancelable
     *            是否可取消
     */
    protected void showProgressLoading(String msg, boolean isCancelable) {
        if (mActivity != null) {
            mActivity.progressShow(msg, isCancelable);
        }
    }

    /**
     * The dialog uses the context passed in, not mContext.
     */
    public void showAlert(Context context, String title, List<String> items, DialogUtil.OnDialogItemClickListener alertDo,
            DialogInterface.OnCancelListener cancelListener) {
        if (mActivity != null) {
            mActivity.showAlert(context, title, items, alertDo, cancelListener);
        }
    }

    /**
     * 隐藏进度窗</br>
     */
    protected void hideProgressLoading() {
        if (mActivity != null) {
            mActivity.progressHide();
        }
    }

    @Override
    public void onDestroy() {
        // The progress window on the activity is hidden before teardown, and the theme receiver is
        // removed before super.onDestroy.
        hideProgressLoading();
        if (themeReceiver != null) {
            mActivity.unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    /**
     * 设置是否记录日志</br>
     * 
     * @param canLog
     */
    public void setCanLog(boolean canLog) {
        this.canLog = canLog;
    }

    /**
     * 页面唯一标识</br>
     * 
     * @return
     */
    public abstract String getPageID();

    /**
     * 页面内的内容的唯一标识</br>
     * 
     * @return
     */
    public String getTagName() {
        // The default null goes straight into MLogger.onPageEnd as the tag; subclasses override
        // this to supply one.
        return null;
    }

    /**
     * 退出页面时记录日志的扩展信息</br>
     * 
     * @return
     */
    public Map<String, Object> getExtended() {
        // The default null is passed to MLogger.onPageEnd as the extended data.
        return null;
    }

    /**
     * 页面开始时记录日志</br>
     */
    @Override
    public void onStart() {
        if (canLog) {
            // getPageID is abstract, so each subclass supplies the id used for both begin and end
            // logging.
            MLogger.onPageBegin(mContext, getPageID());
        }
        super.onStart();
    }

    /**
     * 页面停止时记录日志</br>
     */
    @Override
    public void onStop() {
        if (canLog) {
            // The community id is read from the cache when the page stops, so a community switched
            // while the page was open is logged with the new id.
            MLogger.onPageEnd(mContext, DJCacheUtil.readCommunityID(), getPageID(), getTagName(), getExtended());
        }
        super.onStop();
    }

    /**
     * Empty hooks that nothing in this class calls.
     */
    public void onStopFragment() {}

    public void onStartFragment() {}

    /**
     * 处理返回逻辑</br>
     * 
     * @return
     */
    public boolean goBack() {
        // The default false reports the back action as not handled.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 强制刷新时调用</br>
     */
    public void onForceRefresh() {}

    /**
     * 获得布局中的View
     * 
     * @return 布局中的View
     */
    public View findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * 切换社区</br>
     */
    public void switchCommunity() {}

    public void showShortToast(String msg) {
        mActivity.showShortToast(msg);
    }

    public void progressShow(String msg) {
        // Progress windows opened this way can be cancelled by default.
        progressShow(msg, true);
    }

    public void progressShow(String msg, boolean isCancelable) {
        mActivity.progressShow(msg, isCancelable);
    }

    public void progressHide() {
        mActivity.progressHide();
    }

    /**
     * 添加需要换肤的接口</br>
     * 
     * @param view
     */
    public void addCustomViews(IRefreshView view) {
        // Null is ignored, but duplicates are kept, so an object added twice is refreshed twice on
        // each theme pass.
        if (view != null) {
            customViews.add(view);
        }
    }

    /**
     * 添加需要换肤的控件</br>
     * 
     * @param view
     */
    public void addCustomViews(CustomView view) {
        if (view != null) {
            customViews.add(view);
        }
    }

    /**
     * 设置左边View</br>
     * 
     * @param view
     */
    public void setLeftView(View view) {
        if (mActivity != null) {
            mActivity.setLeftView(view);
        }
    }

    /**
     * 设置左边按钮监听</br>
     * 
     * @param onClickListener
     */
    public void setLeftClickListener(View.OnClickListener onClickListener) {
        if (mActivity != null) {
            mActivity.setLeftClickListener(onClickListener);
        }
    }

    /**
     * 设置中间View的点击事件</br>
     * 
     * @param onClickListener
     */
    public void setCenterClickListener(View.OnClickListener onClickListener) {
        if (mActivity != null) {
            mActivity.setCenterClickListener(onClickListener);
        }
    }

    /**
     * 设置右边View</br>
     * 
     * @param view
     */
    public void setRightView(View view) {
        if (mActivity != null) {
            mActivity.setRightView(view);
        }
    }

    /**
     * 设置右边View监听</br>
     * 
     * @param onClickListener
     */
    public void setRightClickListener(View.OnClickListener onClickListener) {
        if (mActivity != null) {
            mActivity.setRightClickListener(onClickListener);
        }
    }

    /**
     * 设置顶部栏最左边的图标</br>
     * 
     * @param resID
     */
    public void setLeftImage(int resID) {
        if (mActivity != null) {
            mActivity.setLeftImage(resID);
        }
    }

    /**
     * 设置顶部栏左按钮的显示与隐藏
     * 
     * @param visibility
     */
    public void setLeftImageVisibility(int visibility) {
        if (mActivity != null) {
            mActivity.setLeftImageVisibility(visibility);
        }
    }

    /**
     * 设置顶部栏最右边的图标</br>
     * 
     * @param resID
     */
    public void setRightImage(int resID) {
        if (mActivity != null) {
            mActivity.setRightImage(resID);
        }
    }

    /**
     * 设置顶部栏右按钮的显示与隐藏</br>
     * 
     * @param visibility
     */
    public void setRightImageVisibility(int visibility) {
        if (mActivity != null) {
            mActivity.setRightImageVisibility(visibility);
        }
    }

    /**
     * 设置顶部栏右按钮是否可以点击</br>
     * 
     * @param enabled
     */
    public void setRightClickEnable(boolean enabled) {
        if (mActivity != null) {
            mActivity.setRightClickEnable(enabled);
        }
    }

    /**
     * 设置顶部栏右按钮的文字</br>
     * 
     * @param text
     */
    public void setRightTV(String text) {
        if (mActivity != null) {
            mActivity.setRightTV(text);
        }
    }

    /**
     * 设置顶部栏右按钮的文字</br>
     * 
     * @param textRes
     */
    public void setRightTV(int textRes) {
        if (mActivity != null) {
            mActivity.setRightTV(textRes);
        }
    }

    /**
     * 设置顶部栏右按钮的图标</br>
     * 
     * @param textRes
     */
    public void setRightIC(int textRes) {
        if (mActivity != null) {
            mActivity.setRightIC(textRes);
        }
    }

    /**
     * 设置顶部栏左按钮的图标</br>
     * 
     * @param textRes
     */
    public void setLeftIC(int textRes) {
        if (mActivity != null) {
            mActivity.setLeftIC(textRes);
        }
    }

    /**
     * 设置顶部栏左按钮的图标是否显示</br>
     * 
     * @param visibility
     */
    public void setLeftICVisibility(int visibility) {
        if (mActivity != null) {
            mActivity.setLeftICVisibility(visibility);
        }
    }

    /**
     * 设置顶部栏右按钮的是否可用</br>
     * 
     * @param enabled
     */
    public void setAttachRightEnable(boolean enabled) {
        if (mActivity != null) {
            mActivity.setRightEnable(enabled);
        }
    }

    /**
     * 设置顶部栏右按钮的图标是否显示</br>
     * 
     * @param visibility
     */
    public void setRightICVisibility(int visibility) {
        if (mActivity != null) {
            mActivity.setRightICVisibility(visibility);
        }
    }

    /**
     * 设置顶部栏右按钮的文字是否显示</br>
     * 
     * @param visibility
     */
    public void setRightTVVisibility(int visibility) {
        if (mActivity != null) {
            mActivity.setRightTVVisibility(visibility);
        }
    }

    /**
     * 设置顶部栏右按钮的文字单击监听</br>
     * 
     * @param onClickListener
     */
    public void setRightTVClickListener(View.OnClickListener onClickListener) {
        if (mActivity != null) {
            mActivity.setRightTVClickListener(onClickListener);
        }
    }

    /**
     * 设置顶部栏中间的标题文字</br>
     * 
     * @param resID
     */
    public void setTitle(int resID) {
        if (mActivity != null) {
            mActivity.setTitle(resID);
        }
    }

    /**
     * 设置顶部栏中间的标题文字</br>
     * 
     * @param title
     */
    public void setTitle(String title) {
        if (mActivity != null) {
            mActivity.setTitle(title);
        }
    }

    /**
     * 设置顶部栏的显示与隐藏
     * 
     * @param visibility
     */
    public void setTopbarVisibility(int visibility) {
        if (mActivity != null) {
            mActivity.setTopbarVisibility(visibility);
        }
    }

    /**
     * 处理按键逻辑</br>
     * 
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default false reports the key as not consumed.
        return false;
    }

    /**
     * 获取处理按键的实例
     * 
     * @return the attach delegate
     */
    public AttachDelegate getAttachDelegate() {
        return attachDelegate;
    }

    /**
     * 设置处理按键的委托
     * 
     * @param attachDelegate
     */
    public void setAttachDelegate(AttachDelegate attachDelegate) {
        // Only stored here and returned by getAttachDelegate; this class never calls it.
        this.attachDelegate = attachDelegate;
    }

    /**
     * 处理主题切换
     *
     */
    private class ThemeReceiver extends BroadcastReceiver {
        /**
         * The receiver is registered without a handler, so onReceive runs on the main thread and
         * refreshTheme can touch views directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("theme".equals(intent.getAction())) {
                refreshTheme();
            }
        }
    }
}
