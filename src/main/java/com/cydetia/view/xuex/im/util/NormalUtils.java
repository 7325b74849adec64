/*
 * Static helpers for logout, screen routing, portal theming, topic icon lookup, process handling
 * and hex conversion. doLogout is the longest path. It stops push, clears the bottom-menu config
 * and all caches, and picks the next screen from the stored entry type. It then starts that
 * screen, drops the HTTP session, sends a basic sync request and, when the IM switch is on, calls
 * ConnectRongUtils to disconnect. doEnterActivity and doEnterActivityByAction turn a preset menu
 * or a scanned action into an Intent, packing the menu's name, ID and content as extras. The only
 * shared state is one public static string.
 */
package com.cydetia.view.xuex.im.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.component.imageloader.ImageLoader;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.android.framework.provider.httpClient.HttpClientFactory;
import com.cydetia.mobile.android.framework.service.BaseServiceFactory;
import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.mobile.android.tools.log.Logger;
import com.cydetia.mobile.esn.model.command.MAction;
import com.cydetia.mobile.esn.model.common.MBasicTransInfo;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.contact.ui.CommunityCategoryActivity;
import com.cydetia.view.xuex.contact.ui.InviteActivity;
import com.cydetia.view.xuex.login.ui.LoginActivity;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.ui.MainActivity;
import com.cydetia.view.xuex.main.util.ConfigManager;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.main.util.VisitorCommunityUtil;
import com.cydetia.view.xuex.me.ui.MyFeedActivity;
import com.cydetia.view.xuex.me.ui.PersonDetailActivity;
import com.cydetia.view.xuex.me.ui.PersonFavActivity;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.cydetia.view.xuex.other.component.push.PushCacheManager;
import com.cydetia.view.xuex.other.component.push.service.PushService;
import com.cydetia.view.xuex.other.component.qrcode.ui.QrcodeResultActivity;
import com.cydetia.view.xuex.other.component.skin.ThemeEngine;
import com.cydetia.view.xuex.other.component.webview.ui.WebActivity;
import com.cydetia.view.xuex.other.context.GlobalApplication;
import com.cydetia.view.xuex.other.util.DJToastUtil;
import com.cydetia.view.xuex.other.util.IntentUtil;
import com.cydetia.view.xuex.setting.ui.SendingActivity;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;

/**
 * im相关工具类
 */
public class NormalUtils {

    /**
     * Package name constant; it is public and not final, so any caller can reassign it at runtime.
     */
    public static String RONG_PACKAGENAME = "io.rong.imlib.ipc";

    /**
     * 杀掉指定包名的运行进程
     * 
     * @param context
     *            Context
     * @param packageName
     *            包名
     */
    public static void killThisPackageIfRunning(Context context, String packageName) {
        // killBackgroundProcesses ends only background processes of that package and needs the
        // KILL_BACKGROUND_PROCESSES permission; a foreground process keeps running and no result
        // is reported back.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(packageName);
    }

    /**
     * 获取当前进程名称
     * 
     * @param context
     *            Context
     * @return 进程名称
     */
    public static String getCurProcessName(Context context) {

        // The name is found by matching this process's pid against the running process list; the
        // first entry with the same pid supplies it.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        // Reached when no listed process has this pid, so callers must be ready for a null name.
        return null;
    }

    /**
     * 登出时操作
     * 
     * @param mContext
     * @param mApplication
     * @param reLogin
     */
    public static void doLogout(Context mContext, GlobalApplication mApplication, boolean reLogin) {
        // 停止推送服务
        stopPushService(mContext);

        // 清空底部
        ConfigManager.bottoms = null;
        // 清除缓存
        mApplication.exitApp(DJCacheUtil.ClearType.ClearTypeAll);
        // Push is stopped and caches are cleared before the next screen is chosen; the entry type
        // read next picks that screen, with -1 when none was stored.
        Intent intent = new Intent();
        // 判断从那个入口进来
        int enterType = CacheAppData.readInt(mContext, "mobile.enter.type", -1);
        // Entry type 1 keeps the stored enter community, sets the person ID to "guest" and reopens
        // the main screen without community selection.
        if (enterType == 1) {// 直接进入首页，不需要选择组织
            DJCacheUtil.keepCommunityID(CacheAppData.read(mContext, "enterCommunityID"));
            DJCacheUtil.keepPersonID(mContext, "guest");
            intent.setClass(mContext, MainActivity.class);
        } else if (enterType == 2) {// 从查找组织进来
            // Entry type 2 also switches to the "guest" person ID but opens community selection,
            // flagged with noLogin=1.
            DJCacheUtil.keepPersonID(mContext, "guest");
            intent.setClass(mContext, CommunityCategoryActivity.class);
            intent.putExtra("noLogin", 1);
        } else {// 登陆方式
        // 进入登陆页面,应该将组织名称传过去
            intent.putExtra("communityName", DJCacheUtil.read("communityName"));
            // Any other entry type, including the -1 default, goes to the login screen with the
            // cached community name attached.
            intent.setClass(mContext, LoginActivity.class);
            // On re-login the saved username is prefilled; the saved password is added only when
            // getMISEXP equals ExpStateNo.
            if (reLogin) {
                intent.putExtra("Username", CacheAppData.read(mContext, "Username"));
                if (Configuration.ExpState.ExpStateNo == Configuration.getMISEXP(mContext)) {
                    intent.putExtra("Password",
                            CacheAppData.read(mContext, "Password"));
                }
            }
        }
        // startActivity only queues the launch, so the session removal, sync request and IM
        // disconnect below run while the next screen is starting.
        mContext.startActivity(intent);
        // 设置清除session
        HttpClientFactory.removeSession();
        // A basic sync request is sent after the session is dropped; its error callback is empty,
        // so a failed request neither interrupts logout nor shows anything.
        BaseServiceFactory.getSynchService(mContext).basic(new DefaultDataCallbackHandler<Void, Void, MBasicTransInfo>() {
            @Override
            public void onSuccess(MBasicTransInfo result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(AppException e) {
            }
        });

        // The IM disconnect happens only when the im_switch setting is supported for this context.
        if (Configuration.isSupport(mContext, R.string.im_switch)) {
            // 断开融云
            ConnectRongUtils.disconectRong(mContext);
        }

    }

    /**
     * Unregisters the device from server-side push when a push user ID is cached, then stops local
     * push work in every case without waiting for the removal callback.
     */
    private static void stopPushService(Context mContext) {
        String userID = PushCacheManager.getInstance(mContext).getBDUserID();
        if (!(StringUtil.isEmpty(userID))) {
            final PushService pushApi = ServiceFactory.getThePushService(mContext);
            // The removal is asynchronous, and both callbacks only delegate to the base handler.
            pushApi.removePushDevice(userID, new DataCallbackHandler<Void, Void, Void>() {

                @Override
                public void onSuccess(Void result) {
                    super.onSuccess(result);
                }

                @Override
                public void onError(AppException e) {
                    super.onError(e);
                }
            });
        }

        PushManager.stopWork(mContext);
    }

    /**
     * 设置itemPortal背景图片
     * 
     * @param rootView
     */
    public static void setPortalBg(final View rootView) {

        // The theme's backgroundImage property holds a picture ID; a blank value skips loading and
        // goes straight to the fallback color.
        String imgID = ThemeEngine.getInstance().getProperties("backgroundImage");
        if (StringUtil.isNotBlank(imgID)) {
            // The URL is built from the current community ID, the picture ID and "1"; loading is
            // asynchronous, so the view keeps its old background until a callback runs.
            ImageLoader.loadImage(UrlUtil.getPictureDownloadUrl(DJCacheUtil.readCommunityID(), imgID, "1"),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // A completed load with a null bitmap leaves the current background
                            // unchanged.
                            if (loadedImage != null) {
                                rootView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            // The drawable is cleared before the color is set so no earlier image
                            // stays on top; the color is the theme's backgroundColor, defaulting
                            // to color_edeef2.
                            rootView.setBackgroundDrawable(null);
                            rootView.setBackgroundColor(ThemeEngine.getInstance().getColor(
                                    "backgroundColor", R.color.color_edeef2));
                        }
                    });
        } else {
            // Same fallback as a failed load, applied immediately because there is no image to
            // fetch.
            rootView.setBackgroundDrawable(null);
            rootView.setBackgroundColor(ThemeEngine.getInstance().getColor("backgroundColor",
                    R.color.color_edeef2));
        }
    }

    /**
     * Looks up a string resource by name in this app's package. getIdentifier returns 0 for an
     * unknown name, and a blank icon or a thrown exception also leave code at 0. Any 0 becomes
     * icon_topic_default; for example, icon "nope" with no such string returns the default ID.
     */
    public static Integer getTopicIcon(Context mContext, String icon) {
        Integer code = 0;
        try {
            if (StringUtil.isNotBlank(icon)) {
                code = mContext.getResources().
                        getIdentifier(icon, "string", mContext.getPackageName());
            }
        } catch (Exception e) {
            // Lookup errors are logged under the djsq tag, and the method then returns the default
            // icon.
            Logger.E("djsq", "获取应用ICON出错", e);
        }
        return code == 0 ? R.string.icon_topic_default : code;
    }

    /**
     * 点击预置菜单进入
     * 
     * @param mContext
     * @param presetMenu
     */
    public static void doEnterActivity(Context mContext, PresetMenu presetMenu) {
        // 禁用情况下提示没有权限
        if (presetMenu.getStatus() != null && presetMenu.getStatus() == 0) {
            // A null status counts as enabled; only status 0 shows the no-permission toast and
            // stops here.
            ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.new_ac_content_display_no));
            return;
        }
        // The code drives every branch below, and all comparisons ignore case. When the access
        // check returns false, this method opens nothing and shows nothing itself.
        String code = presetMenu.getCode();
        // 查看访问控制
        if (VisitorCommunityUtil.checkPresetMenuAccessControl(mContext, presetMenu)) {
            // 如果是native类型，走对应开发好的activity
            // webView类型是加载h5完成
            if ("native".equalsIgnoreCase(presetMenu.getOpenType())) {
                // Native menus: each listed code opens its own screen, and any unlisted code falls
                // to the last else, which hands the menu to IntentUtil.openIntent with
                // from=portal.
                if ("phone".equalsIgnoreCase(code)) {// 拨打电话
                    IntentUtil.telToSomeOne(mContext, presetMenu.getContent());
                } else if ("sm.menu.signon".equalsIgnoreCase(code)) {// 签到
                    IntentUtil.openSignIN(mContext, presetMenu);
                } else if ("sm.menu.signon.checkout".equalsIgnoreCase(code)
                        || "sm.menu.group".equalsIgnoreCase(code)
                        || "contact".equalsIgnoreCase(code)
                        || "sm.menu.addressbook".equalsIgnoreCase(code)
                        || "header.bottomMenu.atMe".equalsIgnoreCase(code)
                        || "sm.menu.contacts".equalsIgnoreCase(code)) {
                    // These codes are routed by IntentUtil.openIntent on the menu code, with the
                    // whole menu attached and no from extra.
                    Intent data = new Intent();
                    data.putExtra("presetMenu", presetMenu);
                    IntentUtil.openIntent(mContext, data, presetMenu.getCode());
                } else if ("sm.menu.my.feeds".equalsIgnoreCase(code)) {// 我的回帖
                    Intent myfeedIntent = new Intent(mContext, MyFeedActivity.class);
                    // show_title carries the menu's display name for the opened screen; the next
                    // three branches do the same for their screens.
                    myfeedIntent.putExtra("show_title", presetMenu.getmName());
                    mContext.startActivity(myfeedIntent);
                } else if ("sm.menu.my.feed.send.queue".equalsIgnoreCase(code)) {// 正在发送的回贴
                    Intent sendingIntent = new Intent(mContext, SendingActivity.class);
                    sendingIntent.putExtra("show_title", presetMenu.getmName());
                    mContext.startActivity(sendingIntent);
                } else if ("sm.menu.my.feed.favorites".equalsIgnoreCase(code)) {// 收藏回贴的跳转

                    Intent favIntent = new Intent(mContext, PersonFavActivity.class);
                    favIntent.putExtra("show_title", presetMenu.getmName());
                    mContext.startActivity(favIntent);
                }else if ("sm.menu.invitation".equalsIgnoreCase(code)) {//邀请好友
                    Intent inviteIntent = new Intent(mContext, InviteActivity.class);
                    inviteIntent.putExtra("show_title", presetMenu.getmName());
                    mContext.startActivity(inviteIntent);
                } else if ("sm.menu.personal.info".equalsIgnoreCase(code)) {
                    Intent personIntent = new Intent(mContext, PersonDetailActivity.class);
                    // Shows the current user's own details: personID comes from the cache, not
                    // from the menu, with mCategory 5.
                    personIntent.putExtra("mCategory", 5);
                    personIntent.putExtra("personID", DJCacheUtil.readPersonID());
                    mContext.startActivity(personIntent);
                } else if ("sm.menu.customMainPage".equalsIgnoreCase(code)) {// 定制首页
                    // The custom main page needs non-empty content; otherwise a toast says no
                    // customization exists and nothing opens.
                    if (StringUtil.isNotEmpty(presetMenu.getContent())) {
                        Intent data = new Intent();
                        data.putExtra("presetMenu", presetMenu);
                        data.putExtra("from", "portal");
                        IntentUtil.openIntent(mContext, data, presetMenu.getCode());
                    } else {
                        DJToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.no_customer_exist));
                    }
                } else {
                    Intent data = new Intent();
                    data.putExtra("presetMenu", presetMenu);
                    data.putExtra("from", "portal");
                    IntentUtil.openIntent(mContext, data, presetMenu.getCode());
                }

            } else if ("webview".equalsIgnoreCase(presetMenu.getOpenType())) {
                // For these web codes the content is the URL, and three cases are checked in order
                // below.
                if ("web".equalsIgnoreCase(code) || "serviceForm".equalsIgnoreCase(code)
                        || "sm.menu.inquiryApp".equalsIgnoreCase(code)
                        || "Portal".equalsIgnoreCase(code)) {
                    // Content pointing at the pushed-message page opens the feed list with type 13
                    // instead of a web page; this check comes first, so it wins over the site
                    // checks.
                    if (presetMenu.getContent() != null && presetMenu.getContent().contains("staff.cydetia.com/myPushMessage")) {
                        // 推送消息点进来的。
                        Intent blogInent = new Intent(mContext, MyFeedActivity.class);
                        blogInent.putExtra("type", "13");
                        mContext.startActivity(blogInent);
                    } else if ("Portal".equalsIgnoreCase(code) || presetMenu.getContent() != null
                            && (presetMenu.getContent().contains("/m/p.action")
                                    || presetMenu.getContent().contains("/m/site.action") || presetMenu.getContent().contains("/m/c.action"))) {// 如果是site.action或p.action，单独处理
                        // Because && binds tighter than ||, code Portal always lands here, even
                        // with null content. Other codes land here only when content contains
                        // /m/p.action, /m/site.action or /m/c.action. Category is fixed at 10.
                        Intent webProtalIntent = new Intent(mContext, WebActivity.class);
                        int category = 10;
                        webProtalIntent.putExtra("category", category);
                        webProtalIntent.putExtra("web_url", presetMenu.getContent());
                        webProtalIntent.putExtra("title", presetMenu.getmName());
                        webProtalIntent.putExtra("tagName", presetMenu.getmName());
                        webProtalIntent.putExtra("sourceID", presetMenu.getmID());
                        webProtalIntent.putExtra("sourceType", "10");
                        mContext.startActivity(webProtalIntent);
                    } else {
                        // 表单查询app
                        if ("serviceForm".equalsIgnoreCase(code) || "sm.menu.inquiryApp".equalsIgnoreCase(code)) {// 表单查询App
                                                                                                                                   // 或新的服务社区
                            Intent webIntent = new Intent(mContext, WebActivity.class);
                            // serviceForm and the inquiry-app code use category 15 and skip the
                            // form-URL check.
                            webIntent.putExtra("category", 15);
                            webIntent.putExtra("web_url", presetMenu.getContent());
                            webIntent.putExtra("title", presetMenu.getmName());
                            webIntent.putExtra("tagName", presetMenu.getmName());
                            webIntent.putExtra("sourceID", presetMenu.getmID());
                            webIntent.putExtra("sourceType", "10");
                            mContext.startActivity(webIntent);

                        } else {
                            Intent webIntent = new Intent(mContext, WebActivity.class);
                            // Category starts at 10 and becomes 12 when content contains
                            // Configuration.getFormShowUrl as a substring; null content stays at
                            // 10.
                            int category = 10;
                            // 问卷调查应该独立处理
                            if (presetMenu.getContent() != null
                                    && presetMenu.getContent().indexOf(Configuration.getFormShowUrl(mContext)) != -1) {
                                category = 12;
                            }
                            webIntent.putExtra("category", category);
                            webIntent.putExtra("web_url", presetMenu.getContent());
                            webIntent.putExtra("title", presetMenu.getmName());
                            webIntent.putExtra("tagName", presetMenu.getmName());
                            webIntent.putExtra("sourceID", presetMenu.getmID());
                            webIntent.putExtra("sourceType", "10");
                            mContext.startActivity(webIntent);
                        }
                    }

                } else if ("statistical_analysis".equalsIgnoreCase(code)) {// 统计分析入口
                    // Statistical analysis uses the same extras with category 10 and no form
                    // check.
                    Intent webIntent = new Intent(mContext, WebActivity.class);
                    int category = 10;
                    webIntent.putExtra("category", category);
                    webIntent.putExtra("web_url", presetMenu.getContent());
                    webIntent.putExtra("title", presetMenu.getmName());
                    webIntent.putExtra("tagName", presetMenu.getmName());
                    webIntent.putExtra("sourceID", presetMenu.getmID());
                    webIntent.putExtra("sourceType", "10");
                    mContext.startActivity(webIntent);

                } else if ("store.menu.shoppingcart".equalsIgnoreCase(code)) {
                    // This branch and the next four build identical Intents with category 21; only
                    // the matched codes differ.
                    Intent payIntent = new Intent(mContext, WebActivity.class);
                    payIntent.putExtra("category", 21);
                    String content = presetMenu.getContent();
                    payIntent.putExtra("web_url", content);
                    payIntent.putExtra("title", presetMenu.getmName());
                    payIntent.putExtra("tagName", presetMenu.getmName());
                    payIntent.putExtra("sourceID", presetMenu.getmID());
                    payIntent.putExtra("sourceType", "10");
                    mContext.startActivity(payIntent);
                } else if ("store.menu.myScore".equalsIgnoreCase(code)) {
                    Intent payIntent = new Intent(mContext, WebActivity.class);
                    payIntent.putExtra("category", 21);
                    String content = presetMenu.getContent();
                    payIntent.putExtra("web_url", content);
                    payIntent.putExtra("title", presetMenu.getmName());
                    payIntent.putExtra("tagName", presetMenu.getmName());
                    payIntent.putExtra("sourceID", presetMenu.getmID());
                    payIntent.putExtra("sourceType", "10");
                    mContext.startActivity(payIntent);
                } else if ("store.menu.shopping".equalsIgnoreCase(code)
                        || "unicode:store.menu.crossshopcommoditylist".equalsIgnoreCase(code)) {
                    Intent payIntent = new Intent(mContext, WebActivity.class);
                    payIntent.putExtra("category", 21);
                    String content = presetMenu.getContent();
                    payIntent.putExtra("web_url", content);
                    payIntent.putExtra("title", presetMenu.getmName());
                    payIntent.putExtra("tagName", presetMenu.getmName());
                    payIntent.putExtra("sourceID", presetMenu.getmID());
                    payIntent.putExtra("sourceType", "10");
                    mContext.startActivity(payIntent);
                } else if ("store.menu.jishispaceedit".equalsIgnoreCase(code) || "store.menu.score".equalsIgnoreCase(code)
                        || "store.menu.scoreOrderdeal".equalsIgnoreCase(code)) {
                    Intent payIntent = new Intent(mContext, WebActivity.class);
                    payIntent.putExtra("category", 21);
                    String content = presetMenu.getContent();
                    payIntent.putExtra("web_url", content);
                    payIntent.putExtra("title", presetMenu.getmName());
                    payIntent.putExtra("tagName", presetMenu.getmName());
                    payIntent.putExtra("sourceID", presetMenu.getmID());
                    payIntent.putExtra("sourceType", "10");
                    mContext.startActivity(payIntent);
                } else if ("store.menu.orderdeal".equalsIgnoreCase(code)) {
                    Intent payIntent = new Intent(mContext, WebActivity.class);
                    payIntent.putExtra("category", 21);
                    String content = presetMenu.getContent();
                    payIntent.putExtra("web_url", content);
                    payIntent.putExtra("title", presetMenu.getmName());
                    payIntent.putExtra("tagName", presetMenu.getmName());
                    payIntent.putExtra("sourceID", presetMenu.getmID());
                    payIntent.putExtra("sourceType", "10");
                    mContext.startActivity(payIntent);
                } else if ("common_iconLeft26_serviceForm".equalsIgnoreCase(code) || "sm.menu.my.inquiry".equalsIgnoreCase(code)
                        || "sm.menu.my.orderdeal".equalsIgnoreCase(code) || "store.menu.shoplist".equalsIgnoreCase(code)) {// 我的表单，我的预约,商铺列表
                    // Category 15 applies to these codes, except sm.menu.my.orderdeal, which
                    // switches to 21.
                    Intent webIntent = new Intent(mContext, WebActivity.class);
                    int category = 15;
                    if ("sm.menu.my.orderdeal".equalsIgnoreCase(code)) {// 我的预约
                        category = 21;
                    }
                    webIntent.putExtra("category", category);
                    webIntent.putExtra("web_url", presetMenu.getContent());
                    webIntent.putExtra("title", presetMenu.getmName());
                    webIntent.putExtra("tagName", presetMenu.getmName());
                    webIntent.putExtra("sourceID", presetMenu.getmID());
                    webIntent.putExtra("sourceType", "10");
                    mContext.startActivity(webIntent);
                }else if ("sm.menu.invitation".equalsIgnoreCase(code)) {// 邀请好友
                    // In webview mode the invitation code opens a web page with category 23, while
                    // the native branch opens InviteActivity.
                    Intent payIntent = new Intent(mContext, WebActivity.class);
                    payIntent.putExtra("category", 23);
                    String content = presetMenu.getContent();
                    payIntent.putExtra("web_url", content);
                    payIntent.putExtra("title", presetMenu.getmName());
                    payIntent.putExtra("tagName", presetMenu.getmName());
                    payIntent.putExtra("sourceID", presetMenu.getmID());
                    payIntent.putExtra("sourceType", "10");
                    mContext.startActivity(payIntent);
                } else {
                    // Unlisted webview codes get the same form-URL rule as above: 12 if content
                    // contains that URL, otherwise 10.
                    Intent webIntent = new Intent(mContext, WebActivity.class);
                    int category = 10;
                    // 问卷调查应该独立处理
                    if (presetMenu.getContent() != null
                            && presetMenu.getContent().indexOf(Configuration.getFormShowUrl(mContext)) != -1) {
                        category = 12;
                    }
                    webIntent.putExtra("category", category);
                    webIntent.putExtra("web_url", presetMenu.getContent());
                    webIntent.putExtra("title", presetMenu.getmName());
                    webIntent.putExtra("tagName", presetMenu.getmName());
                    webIntent.putExtra("sourceID", presetMenu.getmID());
                    webIntent.putExtra("sourceType", "10");
                    mContext.startActivity(webIntent);
                }
            } else if ("pending".equalsIgnoreCase(presetMenu.getOpenType())) {
                // 敬请期待
                Intent data = new Intent();
                // The pending open type and any unknown open type are handled alike: the menu goes
                // to IntentUtil.openIntent with from=portal.
                data.putExtra("presetMenu", presetMenu);
                data.putExtra("from", "portal");
                IntentUtil.openIntent(mContext, data, presetMenu.getCode());
            } else {
                Intent data = new Intent();
                data.putExtra("presetMenu", presetMenu);
                data.putExtra("from", "portal");
                IntentUtil.openIntent(mContext, data, presetMenu.getCode());
            }
        }
    }

    /**
     * 点击行为进入（比如二维码）
     */
    public static void doEnterActivityByAction(Activity mContext, MAction action) {
        if ("action.uc.join.community".equalsIgnoreCase(action.getCode())) {// 加入组织
            // The action content is JSON parsed into a string map; a missing key puts a null extra
            // on the Intent.
            String content = action.getContent();
            Map<String, String> paramMap = JSONUtil.parseJSON(content,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            String joinCommunityID = paramMap.get("cID");
            // A community join opens the result screen with startActivity, so no result comes back
            // to the caller.
            Intent mIntent = new Intent(mContext, QrcodeResultActivity.class);
            mIntent.putExtra("joinCommunityID", joinCommunityID);
            mIntent.putExtra("action", action);
            mContext.startActivity(mIntent);
        } else if ("action.uc.join.group".equalsIgnoreCase(action.getCode())) {// 加入群组
            String content = action.getContent();
            Map<String, String> paramMap = JSONUtil.parseJSON(content,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            String joinCommunityID = paramMap.get("cID");
            String joinGroupID = paramMap.get("gID");
            // A group join reads cID and gID and uses startActivityForResult with request code 0,
            // so this activity gets a result when the result screen finishes.
            Intent mIntent = new Intent(mContext, QrcodeResultActivity.class);
            mIntent.putExtra("joinCommunityID", joinCommunityID);
            mIntent.putExtra("joinGroupID", joinGroupID);
            mIntent.putExtra("action", action);
            mContext.startActivityForResult(mIntent, 0);
        } else if ("action.uc.login.by.password".equalsIgnoreCase(action.getCode())) {// 登陆帐号
            String content = action.getContent();
            Map<String, String> paramMap = JSONUtil.parseJSON(content,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            // The username and password from the JSON are handed back to whoever started this
            // activity, with result code 2002, and this activity finishes at once.
            Intent data = new Intent();
            data.putExtra("username", paramMap.get("username"));
            data.putExtra("password", paramMap.get("password"));
            mContext.setResult(2002, data);
            mContext.finish();
        } else {
            // Any other action code only shows an unsupported-QR-code toast.
            ToastUtil.showMessage(mContext, "不支持的二维码");
        }

    }

    /**
     * Each byte is masked with 0xFF so negative values become 0-255, then written as two lowercase
     * hex digits. For example, {0x0A, (byte)0xFF} gives "0a" then "ff", so "0aff". An empty array
     * gives an empty string; bArray must not be null.
     */
    final public static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // toHexString drops leading zeros, so a single digit gets a 0 in front.
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toLowerCase());
        }
        return sb.toString();
    }

    /**
     * Reads the input two characters at a time; len rounds down, so a trailing odd character is
     * ignored. For example, "0aff" gives {0x0A, (byte)0xFF}, and "abc" gives one byte 0xAB.
     */
    public static byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The high digit is shifted left four bits and OR-ed with the low digit; for 'f','f'
            // that is 15<<4|15 = 255, stored as byte -1.
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    private static byte toByte(char c) {
        // Input must use lowercase hex digits; indexOf gives each one its value 0-15.
        return (byte) "0123456789abcdef".indexOf(c);
    }
}
