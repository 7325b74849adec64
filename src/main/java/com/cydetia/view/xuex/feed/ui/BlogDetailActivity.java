/*
 * Shows one blog entry: the blog ID and feed ID come from the launching intent, and the token and
 * community ID come from the cache. The blog is fetched through BlogService, and its author, tag,
 * publish time, avatar and visibility scope are filled into a FeedHeaderView. The blog's HTML URL
 * is then loaded into a WebView configured here. mBlog is set only by a successful fetch and is
 * shared with the share, tip-off and forward handlers. The top bar's right button gets its
 * listener only after that fetch succeeds, and the reload button reruns the fetch after an error.
 */
package com.cydetia.view.xuex.feed.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.component.imageloader.ImageLoader;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.blog.MBlog;
import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.feed.model.TransformCard;
import com.cydetia.view.xuex.feed.service.BlogService;
import com.cydetia.view.xuex.feed.view.FeedHeaderView;
import com.cydetia.view.xuex.main.base.BaseTopActivity;
import com.cydetia.view.xuex.main.provider.impl.MemberIntegralDao;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.main.util.ShareManager;
import com.cydetia.view.xuex.main.util.VisitorCommunityUtil;
import com.cydetia.view.xuex.me.ui.PersonActivity;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.cydetia.view.xuex.other.component.skin.ThemeEngine;
import com.cydetia.view.xuex.other.component.webview.manager.impl.BasicDJJavascript;
import com.cydetia.view.xuex.other.component.webview.model.TipoffParam;
import com.cydetia.view.xuex.other.component.webview.model.js.JSShowOptMenuParam;
import com.cydetia.view.xuex.other.component.webview.ui.WebActivity;
import com.cydetia.view.xuex.other.component.webview.util.DefaultWebViewClient;
import com.cydetia.view.xuex.other.listener.StartActivityForResultDelegate;
import com.cydetia.view.xuex.other.model.KeyValue;
import com.cydetia.view.xuex.other.util.DJToastUtil;
import com.cydetia.view.xuex.other.util.DateUtil;
import com.cydetia.view.xuex.other.util.IntentUtil;
import com.cydetia.view.xuex.other.util.Utils;
import com.cydetia.view.xuex.share.model.ShareMessage;
import com.cydetia.view.xuex.share.ui.ShareUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own share listener (ShareUtils.IShare), so the share panel calls back into
 * getShareMessage and shareOperate with this activity's blog.
 */
public class BlogDetailActivity extends BaseTopActivity implements ShareUtils.IShare,
        StartActivityForResultDelegate {

    /**
     * Read from the cache in loadLayout and passed to ShareManager when building share content.
     */
    private String mAccessToken;// 身份
    private String mCommunityID;// 社区ID
    /**
     * Taken from the "feedID" intent extra and only passed on when opening the list of people a
     * blog is limited to.
     */
    private String mFeedID;
    /**
     * Taken from the "mBlogID" intent extra; it identifies the blog to fetch and is the source ID
     * for links and tip-offs.
     */
    private String mBlogID;// 日志ID

    private ShareUtils shareUtils;
    private Intent mIntent;
    private WebView web_wv;
    private ProgressBar web_pb;
    private RelativeLayout notification_rl;
    private TextView notification_tv;
    private View button_reload;
    private FeedHeaderView publishView;
    private RelativeLayout blog_detail;

    /**
     * Stays null until a fetch succeeds with a non-null blog; shareOperate checks it before
     * building intents.
     */
    private MBlog mBlog;

    @Override
    protected void loadLayout() {
        // Identity values are read here, and ShareUtils is created here, because findView sets
        // flags on shareUtils and needs it to exist already.
        setContentView(R.layout.activity_blog_detail);
        mAccessToken = DJCacheUtil.readToken();
        mCommunityID = DJCacheUtil.readCommunityID();
        mIntent = getIntent();
        mBlogID = mIntent.getStringExtra("mBlogID");
        mFeedID = mIntent.getStringExtra("feedID");
        shareUtils = new ShareUtils(this);
        shareUtils.setShareListenr(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void findView() {
    	// Forwarding is enabled from the start, while tip-off starts disabled; the load callback
    	// turns tip-off on only when the blog's author is not the current person.
    	shareUtils.isSupportForward = true;
    	shareUtils.isSupportTipoff = false;
        topbarView.setLeftImage(R.drawable.button_back);
        topbarView.setTitle(R.string.title_blog);
        topbarView.setRightIC(R.string.icon_operation_more);
        
        notification_rl = (RelativeLayout) findViewById(R.id.notification_rl);
        notification_tv = (TextView) findViewById(R.id.notification_tv);
        button_reload = findViewById(R.id.button_reload);
        blog_detail = (RelativeLayout) findViewById(R.id.blog_detail);
        
        publishView = (FeedHeaderView) findViewById(R.id.publishView);
        web_wv = (WebView) findViewById(R.id.webView);
        web_pb = (ProgressBar) findViewById(R.id.webProgressView);
    }

    /**
     * Configures the WebView and loads webUrl into it; it is called from the load callback each
     * time a blog with a non-empty URL arrives.
     */
    public void settingWebView(String webUrl) {
        // web base config
        WebSettings webSettings = web_wv.getSettings();
        webSettings.setSupportMultipleWindows(false);
        // 设置缩放时出现控件
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        // General file access and content access are allowed, but on API 16 and above file URLs
        // may not read other file URLs or reach any origin.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        // web js config
        webSettings.setJavaScriptEnabled(true);
        // web layout algorithm config
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // web cache config
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The initial scale is given in percent, so the page opens at half size; together with the
        // wide viewport and zoom controls, the reader can zoom in.
        web_wv.setInitialScale(50);

        // web client config
        web_wv.setWebViewClient(new DefaultWebViewClient(web_wv, webUrl, true,
                new DefaultWebViewClient.IWebClientListener() {

                    @Override
                    public void onOpenUrlWithNewTab(String url) {
                        // Links the client wants in a new tab open in WebActivity, tagged with
                        // this blog's ID and the fixed source type "3".
                        Intent intent = new Intent();
                        intent.setClass(mContext, WebActivity.class);
                        intent.putExtra("web_url", url);
                        intent.putExtra("sourceID", mBlogID);
                        intent.putExtra("sourceType", "3");
                        mContext.startActivity(intent);
                    }

                    // Left empty, so a go-back request from the client does nothing in this
                    // screen.
                    @Override
                    public void windowGoBack() {
                    }
                }, null, mContext) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown before the base client handles the page start and
                // hidden before it handles finish or error, so a failed page does not leave the
                // spinner running.
                web_pb.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                web_pb.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                // 加载失败，做相应的处理
                web_pb.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Exposes a BasicDJJavascript bound to this activity and WebView to page scripts under the
        // name "dj"; it must be added before loadUrl so the first page can see it.
        web_wv.addJavascriptInterface(new BasicDJJavascript(this, web_wv), "dj");

        web_wv.loadUrl(webUrl);
    }

    @Override
    protected void setListener() {
        // Only the left button and reload are wired here; the right button's listener is set in
        // the load callback after a blog has arrived.
        topbarView.setLeftClickListener(this);
        button_reload.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.topbar_left: // topbar左边按钮
                finish();
                break;
            case R.id.topbar_right:
                // The share panel opens only when the configured experience state is ExpStateNo
                // and the visitor check returns false; in any other experience state a
                // not-logged-in hint is shown instead.
                if (Configuration.ExpState.ExpStateNo == Configuration.getMISEXP(mContext)) {
                    if (!VisitorCommunityUtil.isVisitorNeedAccess(mContext))
                    shareUtils.showShare(BlogDetailActivity.this, null);
                } else {
                    DJToastUtil.showHintToast(mContext, getResources().getString(R.string.prompt_nologin));
                }
                break;
            case R.id.button_reload:
                // Retries the whole fetch, not just the web page, so the header is rebuilt from
                // fresh data.
                loadPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void processLogic() {
        loadPage();
    }

    /**
     * Before the request it shows the progress bar and hides both the notice area and the detail
     * area, so only one of them is visible once a callback runs.
     */
    private void loadPage() {
        web_pb.setVisibility(View.VISIBLE);
        notification_rl.setVisibility(View.GONE);
        blog_detail.setVisibility(View.GONE);
        BlogService service = ServiceFactory.getBlogService(mContext);
        service.getBlog(mBlogID, mCommunityID, new DataCallbackHandler<Void, Void, MBlog>(
                errorHandler) {
            @Override
            public void onSuccess(MBlog obj) {
                // A non-null result shows the details; a null result is treated as no permission,
                // with no reload button, because retrying would not help.
                super.onSuccess(obj);
                web_pb.setVisibility(View.GONE);
                if (obj != null) {
                    blog_detail.setVisibility(View.VISIBLE);
                    mBlog = obj;

                    // 发布者姓名
                    if (!StringUtil.isEmpty(mBlog.getPersonName())) {
                        publishView.getPublishAuthor().setText(mBlog.getPersonName());
                    }
                    // 日志标签
                    if (!StringUtil.isBlank(mBlog.getTagNames())) {
                        publishView.getTagName().setTrackColor(
                                ThemeEngine.getInstance().getColor("titleColor",
                                        R.color.topbar_blue));
                        publishView.getTagName().setTextColor(
                                ThemeEngine.getInstance().getColor("titleColor",
                                        R.color.topbar_blue));
                        publishView.getTagName().setText(mBlog.getTagNames());
                        publishView.getTagName().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent data = new Intent();
                                data.putExtra("tagName", mBlog.getTagNames());
                                IntentUtil.openIntent(mContext, data, "shareInfo");
                            }
                        });
                    } else {
                        publishView.getTagName().setVisibility(View.GONE);
                    }
                    // 发布时间
                    if (!StringUtil.isEmpty(mBlog.getPublishTime())) {
                        // Passes both the current time and the stored publish time to DateUtil, so
                        // the shown text depends on when the screen is opened.
                        publishView.getPublishTime().setText(
                                DateUtil.getDateFot(new Date(), mBlog.getPublishTime()));
                    }
                    // 发布者头像
                    if (Configuration.getAppCode(mContext, R.string.app_code).equals("026")) {
                        publishView.getUserHead().setImageResource(R.drawable.user_head_def_xlt);
                    } else {
                        publishView.getUserHead().setImageResource(R.drawable.user_head_def);
                    }
                    if (!StringUtil.isEmpty(mBlog.getPersonID())) {
                        // For one app code, the author's level is looked up in the local member
                        // table, keyed by the current person and the author; a crown is shown only
                        // when a record exists and its level is non-zero.
                        if (Configuration.getAppCode(mContext, R.string.app_code).equals("024")) {
                            MemberIntegralDao memberIntegralDao = new MemberIntegralDao(mContext);
                            if (memberIntegralDao.findMemberByPid(DJCacheUtil.readPersonID(),
                                    mBlog.getPersonID()) != null) {
                                MMemberIntegral mMemberIntegral = memberIntegralDao
                                        .findMemberByPid(DJCacheUtil.readPersonID(),
                                                mBlog.getPersonID());
                                if (mMemberIntegral.getLevel() != 0) {
                                    publishView.getUserLevel().setVisibility(View.VISIBLE);
                                    publishView.getUserLevel().setBackgroundResource(
                                            Utils.getCrownDrawble(mMemberIntegral.getLevel()));
                                }
                            }
                        }
                        // Tip-off becomes available for other people's blogs; it is never set back
                        // to false here, so a later reload keeps whatever an earlier load set.
                        if (!mBlog.getPersonID().equals(DJCacheUtil.readPersonID())) {
                        	shareUtils.isSupportTipoff = true;
                        }
                        // 跳转到人员界面
                        publishView.getUserHead().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            	// A visitor who still needs access is not taken to the author's
                            	// profile.
                            	if(!VisitorCommunityUtil.isVisitorNeedAccess(mContext)){
	                                Intent intent = new Intent(mContext, PersonActivity.class);
	                                intent.putExtra("personID", mBlog.getPersonID());
	                                mContext.startActivity(intent);
                            	}
                            }

                        });
                        // Loads the author's avatar from a URL built from the person ID, replacing
                        // the default image set above.
                        ImageLoader.displayImage(
                                UrlUtil.getPersonAvatarUrl(mBlog.getPersonID(), "1"),
                                publishView.getUserHead());
                    }
                    // 发布范围
                    if (StringUtil.isEmpty(mBlog.getRangeType())) {
                        publishView.getScopeLL().setVisibility(View.GONE);
                    } else {
                        publishView.getScopeLL().setVisibility(View.VISIBLE);
                        if ("1".equals(mBlog.getRangeType())) {
                            // 部分人员
                            publishView.getScopeName().setTextColor(
                                    skinManager.getColorValue(R.color.point_persons));
                            publishView.getScopeIV().setTextColor(
                                    skinManager.getColorValue(R.color.point_persons));
                            publishView.getScopeIV().setText(R.string.icon_limit);
                            if (!StringUtil.isEmpty(mBlog.getToPersonIDs())
                                    && !StringUtil.isEmpty(mBlog.getToPersonNames())) {
                                // Both lists are split on ";" and the label shows the count of
                                // IDs; for example, "a;b;c" gives "3" followed by the blog_person
                                // text.
                                final String[] personIds = mBlog.getToPersonIDs().split(";");
                                final String[] personNames = mBlog.getToPersonNames().split(";");
                                publishView.getScopeName().setText(
                                        personIds.length
                                                + getResources().getString(R.string.blog_person));
                                publishView.getScopeLL().setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        List<KeyValue<String, String>> personList = new ArrayList<KeyValue<String, String>>();
                                        // Pairs IDs with names by position, and missing names
                                        // become empty strings; for example, IDs "a;b;c" with
                                        // names "A;B" give a→A, b→B, c→"".
                                        for (int i = 0; i < personIds.length; i++) {
                                            KeyValue<String, String> keyValue = new KeyValue<String, String>();
                                            keyValue.key = personIds[i];
                                            if (i < personNames.length)
                                                keyValue.value = personNames[i];
                                            else
                                                keyValue.value = "";
                                            personList.add(keyValue);
                                        }
                                        IntentUtil.openPersonList(mContext, mFeedID, false,
                                                personList);
                                    }
                                });
                            }
                        } else if ("2".equals(mBlog.getRangeType())) {
                            // 指定群组
                            publishView.getScopeName().setText(mBlog.getToGroupName());
                            publishView.getScopeName().setTextColor(
                                    skinManager.getColorValue(R.color.point_group));
                            publishView.getScopeIV().setTextColor(
                                    skinManager.getColorValue(R.color.point_group));
                            publishView.getScopeIV().setText(R.string.icon_group);
                            // Tapping the scope opens the feed group with the blog's group ID.
                            publishView.getScopeLL().setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    IntentUtil.openFeedGroup(mContext, mBlog.getToGroupID());
                                }
                            });
                        } else {
                            // 公开
                            publishView.getScopeName().setText(
                                    getResources().getString(R.string.blog_public));
                            publishView.getScopeName().setTextColor(
                                    skinManager.getColorValue(R.color.point_public));
                            publishView.getScopeIV().setTextColor(
                                    skinManager.getColorValue(R.color.point_public));
                            publishView.getScopeIV().setText(R.string.icon_public);
                            // The click listener is cleared because the public scope has no
                            // target, and any listener from an earlier load must not remain.
                            publishView.getScopeLL().setOnClickListener(null);
                        }
                    }
                    // The top bar title becomes the blog title, or a generic blog label when the
                    // title is empty.
                    if (StringUtil.isEmpty(mBlog.getTitle())) {
                        topbarView.setTitle(getResources().getString(R.string.blog_blog));
                    } else {
                        topbarView.setTitle(mBlog.getTitle());
                    }
                    // 加载Html
                    if (!StringUtil.isEmpty(mBlog.getBlogUrl())) {
                        settingWebView(mBlog.getBlogUrl());
                    }
                    // The share menu only becomes reachable once mBlog is set, so getShareMessage
                    // never runs before a blog exists.
                    topbarView.setRightClickListener(BlogDetailActivity.this);
                } else {
                    notification_rl.setVisibility(View.VISIBLE);
                    notification_tv.setText(getResources()
                            .getString(R.string.blog_no_permission));
                    button_reload.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(AppException e) {
                super.onError(e);
                // On failure, the detail area is hidden and the notice shows a refresh message
                // with the reload button visible, plus an error toast.
                web_pb.setVisibility(View.GONE);
                notification_rl.setVisibility(View.VISIBLE);
                notification_tv.setText(getResources().getString(R.string.blog_refresh));
                button_reload.setVisibility(View.VISIBLE);
                blog_detail.setVisibility(View.GONE);
                showErrorToast(getResources().getString(R.string.blog_update));
            }
        });
    }

    @Override
    public void getShareMessageForWeb(ShareUtils shareUtils, int platformType,
            JSShowOptMenuParam menuParam) {
    }

    /**
     * Shows a blocking progress dialog while ShareManager prepares the URL, title, description and
     * image from the loaded blog; both outcomes hide it again.
     */
    @Override
    public void getShareMessage(final ShareUtils shareUtils, final int platformType) {
        progressShow(getResources().getString(R.string.processing_loading), false);
        ShareManager shareManager = new ShareManager();
        shareManager.shareWeixin(mContext, mAccessToken, mCommunityID, mBlog,
                new ShareManager.OnShareListener() {
                    @Override
                    public void onPrepare(String wxURL, String wxTitle, String wxDescription,
                            Bitmap wxBitmap, String wxImageUrl) {
                        progressHide();
                        ShareMessage shareMessage = new ShareMessage();
                        // Platform type 2 uses the description as the title, while every other
                        // platform uses the real title; the description, URL and image are the
                        // same for all.
                        if (platformType == 2) {
                            shareMessage.setTitle(wxDescription);
                        } else {
                            shareMessage.setTitle(wxTitle);
                        }
                        shareMessage.setDescription(wxDescription);
                        shareMessage.setUrl(wxURL);
                        shareMessage.setImageUrl(wxImageUrl);
                        shareMessage.setWxType("feed");
                        // The bitmap prepared by ShareManager goes to ShareUtils together with the
                        // message, marked with the "feed" type.
                        shareUtils.shareMessage(wxBitmap, shareMessage);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        progressHide();
                        DJToastUtil.showMessage(mContext, errorMessage);
                    }
                });
    }

    @Override
    public void shareOperate(int type) {
        // Ignores share operations until a blog has loaded, because both branches read from mBlog.
        if (mBlog != null) {
            switch (type) {
                case ShareUtils.OPERATE_TIPOFF:
                    // Opens the tip-off page in WebActivity under category 14, with a TipoffParam
                    // holding this blog's ID and message type "3".
                    Intent tipoffIntent = new Intent(mContext, WebActivity.class);
                    tipoffIntent.putExtra("category", 14);
                    tipoffIntent.putExtra("web_url", Configuration.getWebUrl(mContext,
                            R.string.url_gototipoff));
                    tipoffIntent.putExtra("title", getResources().getString(R.string.btn_tipoff));
                    TipoffParam tipoffParam = new TipoffParam();
                    tipoffParam.setTipoffedMsgID(mBlogID);
                    tipoffParam.setTipoffedMsgType("3");
                    tipoffIntent.putExtra("tipoff", tipoffParam);
                    startActivity(tipoffIntent);
                    break;
                case ShareUtils.OPERATE_FORWARD:
                    // Builds a type-2 TransformCard from the blog, putting the tag names in the
                    // picture slot, the author name in the title slot, the blog title in the
                    // description slot and the blog ID as data, then opens NewActivity with "from"
                    // set to 7.
                    Intent newIntent = new Intent(mContext, NewActivity.class);
                    TransformCard transformCard = new TransformCard();
                    transformCard.setType(2);
                    transformCard.setPic(mBlog.getTagNames());
                    transformCard.setTitle(mBlog.getPersonName());
                    transformCard.setDesc(mBlog.getTitle());
                    transformCard.setData(mBlog.getBlogID());
                    newIntent.putExtra("from", 7);
                    newIntent.putExtra("transformCard", transformCard);
                    startActivity(newIntent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareUtils sees the result first, so share platforms started through it can finish their
        // flow before the base activity handles the result.
        shareUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageID() {
        // Returns a fixed page identifier for this screen.
        return "BlogDetail";
    }

    @Override
    protected void onPause() {
        // Reloads the current web page each time the activity pauses, before the base class runs
        // its own pause handling.
        web_wv.reload();
        super.onPause();
    }
}
