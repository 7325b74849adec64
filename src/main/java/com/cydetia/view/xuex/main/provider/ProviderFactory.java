/*
 * Static factory that hands out provider implementations for people, topics, feeds, comments,
 * notifications, communities, login, ads, favourites, groups, files, push, points, portals,
 * service flows, payment and QR codes. Every getter first calls the inherited onStart with the
 * given context, then builds a new implementation around that same context. Nothing is cached, so
 * each call yields a distinct object. Some interfaces have two getters that differ only in the
 * concrete class, so the caller picks the implementation by picking the getter.
 */
package com.cydetia.view.xuex.main.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProviderFactory;
import com.cydetia.view.xuex.app.provider.PortalGroupProvider;
import com.cydetia.view.xuex.app.provider.PortalProductProvider;
import com.cydetia.view.xuex.app.provider.QRProvider;
import com.cydetia.view.xuex.app.provider.SignInProvider;
import com.cydetia.view.xuex.app.provider.TopicProvider;
import com.cydetia.view.xuex.app.provider.TopicReceiveProvider;
import com.cydetia.view.xuex.app.provider.impl.PortalGroupDBProviderImpl;
import com.cydetia.view.xuex.app.provider.impl.PortalProductDBProviderImpl;
import com.cydetia.view.xuex.app.provider.impl.QRProviderImpl;
import com.cydetia.view.xuex.app.provider.impl.SignInProviderImpl;
import com.cydetia.view.xuex.app.provider.impl.TopicProviderHttpImpl;
import com.cydetia.view.xuex.app.provider.impl.TopicReceiveProviderDBImpl;
import com.cydetia.view.xuex.contact.provider.CommunityProvider;
import com.cydetia.view.xuex.contact.provider.GroupProvider;
import com.cydetia.view.xuex.contact.provider.PersonProvider;
import com.cydetia.view.xuex.contact.provider.impl.CommunityProviderHttpImpl;
import com.cydetia.view.xuex.contact.provider.impl.GroupProviderHttpImpl;
import com.cydetia.view.xuex.contact.provider.impl.PersonProviderDaoImpl;
import com.cydetia.view.xuex.contact.provider.impl.PersonProviderHttpImpl;
import com.cydetia.view.xuex.feed.provider.BlogProvider;
import com.cydetia.view.xuex.feed.provider.CommentProvider;
import com.cydetia.view.xuex.feed.provider.FavoriteProvider;
import com.cydetia.view.xuex.feed.provider.FeedActionProvider;
import com.cydetia.view.xuex.feed.provider.FeedDBProvider;
import com.cydetia.view.xuex.feed.provider.FeedProvider;
import com.cydetia.view.xuex.feed.provider.FeedRangeProvider;
import com.cydetia.view.xuex.feed.provider.FeedRelationProvider;
import com.cydetia.view.xuex.feed.provider.FeedSearchProvider;
import com.cydetia.view.xuex.feed.provider.NotificationProvider;
import com.cydetia.view.xuex.feed.provider.PlazaProvider;
import com.cydetia.view.xuex.feed.provider.RankGroupProvider;
import com.cydetia.view.xuex.feed.provider.RankPersonProvider;
import com.cydetia.view.xuex.feed.provider.RecentContactProvider;
import com.cydetia.view.xuex.feed.provider.WidgetsReceiveProvider;
import com.cydetia.view.xuex.feed.provider.impl.BlogProviderHttpImpl;
import com.cydetia.view.xuex.feed.provider.impl.CommentProviderHttpImpl;
import com.cydetia.view.xuex.feed.provider.impl.FavoriteProviderDBImpl;
import com.cydetia.view.xuex.feed.provider.impl.FavoriteProviderHttpImpl;
import com.cydetia.view.xuex.feed.provider.impl.FeedActionProviderImpl;
import com.cydetia.view.xuex.feed.provider.impl.FeedProviderDBImpl;
import com.cydetia.view.xuex.feed.provider.impl.FeedProviderHttpImpl;
import com.cydetia.view.xuex.feed.provider.impl.FeedRangeProviderImpl;
import com.cydetia.view.xuex.feed.provider.impl.FeedRelationProviderDBImpl;
import com.cydetia.view.xuex.feed.provider.impl.FeedSearchProviderImpl;
import com.cydetia.view.xuex.feed.provider.impl.NotificationProviderHttpImpl;
import com.cydetia.view.xuex.feed.provider.impl.PlazaProviderImpl;
import com.cydetia.view.xuex.feed.provider.impl.RankGroupProviderImpl;
import com.cydetia.view.xuex.feed.provider.impl.RankPersonProviderImpl;
import com.cydetia.view.xuex.feed.provider.impl.RecentContactDBProviderImpl;
import com.cydetia.view.xuex.feed.provider.impl.WidgetsReceiveProviderImpl;
import com.cydetia.view.xuex.im.provider.MIMInfoProvider;
import com.cydetia.view.xuex.im.provider.impl.MIMInfoProviderImpl;
import com.cydetia.view.xuex.login.provider.AdProvider;
import com.cydetia.view.xuex.login.provider.LoginProvider;
import com.cydetia.view.xuex.login.provider.WXLoginProvider;
import com.cydetia.view.xuex.login.provider.impl.AdProviderImpl;
import com.cydetia.view.xuex.login.provider.impl.LoginProviderHttpImpl;
import com.cydetia.view.xuex.login.provider.impl.WXLoginProviderImpl;
import com.cydetia.view.xuex.main.provider.impl.FileProviderImpl;
import com.cydetia.view.xuex.main.provider.impl.IntegralProviderImpl;
import com.cydetia.view.xuex.main.provider.impl.NotificationHttpProviderImpl;
import com.cydetia.view.xuex.main.provider.impl.ServcieFlowProviderImpl;
import com.cydetia.view.xuex.other.component.push.provider.PushProvider;
import com.cydetia.view.xuex.other.component.push.provider.impl.PushProviderImpl;
import com.cydetia.view.xuex.pay.provider.PaymentProvider;
import com.cydetia.view.xuex.pay.provider.impl.PaymentProviderHttpImpl;
import com.cydetia.view.xuex.share.provider.Impl.PortalProviderHttpImpl;
import com.cydetia.view.xuex.share.provider.PortalProvider;

/**
 * All members are static and take only a Context; the class declares no fields of its own.
 */
public class ProviderFactory extends BaseProviderFactory {

    /**
     * Description: 获取人员信息远程信息
     * 
     * @param context
     * @return
     */
    public static PersonProvider getPersonProvider(Context context) {
        // onStart runs before construction here and in every other getter, so it repeats on each
        // request for a provider.
        onStart(context);
        // A fresh PersonProviderHttpImpl per call; getLocalPersonProvider returns
        // PersonProviderDaoImpl for the same PersonProvider interface.
        return new PersonProviderHttpImpl(context);
    }

    /**
     * Description: 获取人员信息本地信息
     * 
     * @param context
     * @return
     */
    public static PersonProvider getLocalPersonProvider(Context context) {
        onStart(context);
        // Same return type as getPersonProvider, so code written against PersonProvider works with
        // either; only the concrete class differs.
        return new PersonProviderDaoImpl(context);
    }

    /**
     * 
     * Description: 获取动态数据远程信息
     * 
     * @param context
     * @return
     */
    public static TopicProvider getTopicProvider(Context context) {
        onStart(context);
        // Returns TopicProviderHttpImpl; no other getter here returns TopicProvider.
        return new TopicProviderHttpImpl(context);
    }

    /**
     * 
     * Description: 获取推送动态的操作员配置
     * 
     * @param context
     * @return
     */
    public static TopicReceiveProvider getTopicReceiveProviderDB(Context context) {
        onStart(context);
        // TopicReceiveProvider comes only from this getter, backed by TopicReceiveProviderDBImpl.
        return new TopicReceiveProviderDBImpl(context);
    }

    /**
     * 
     * Description: 获取新的动态动态远程信息
     * 
     * @param context
     * @return
     */
    public static FeedProvider getFeedHttpProvider(Context context) {
        onStart(context);
        // getFeedSearchRemoteProvider constructs the same FeedProviderHttpImpl class, so the two
        // getters return equivalent objects.
        return new FeedProviderHttpImpl(context);
    }

    /**
     * 
     * Description: 获取分享相关的
     * 
     * @param context
     * @return
     */
    public static BlogProvider getBlogHttpProvider(Context context) {
        onStart(context);
        // Builds BlogProviderHttpImpl but exposes it only as the BlogProvider interface.
        return new BlogProviderHttpImpl(context);
    }

    /**
     * 
     * Description: 获取 评论、回复、赞 相关
     * 
     * @param context
     * @return
     */
    public static CommentProvider getCommentHttpProvider(Context context) {
        onStart(context);
        // Returns CommentProviderHttpImpl, the only source of CommentProvider in this factory.
        return new CommentProviderHttpImpl(context);
    }

    /**
     * 
     * Description: 获取动态数据本地信息
     * 
     * @param context
     * @return
     */
    public static FeedDBProvider getFeedDBProvider(Context context) {
        onStart(context);
        // Returns FeedProviderDBImpl typed as FeedDBProvider rather than FeedProvider.
        return new FeedProviderDBImpl(context);
    }

    /**
     * Description: 获取动态数据本地信息
     * 
     * @param context
     * @return
     */
    public static FeedRelationProvider getFeedRelationDBProvider(Context context) {
        onStart(context);
        // Although described like getFeedDBProvider, this returns a different interface,
        // FeedRelationProvider, backed by FeedRelationProviderDBImpl.
        return new FeedRelationProviderDBImpl(context);
    }

    /**
     * 
     * Description: 获取产品数据本地信息
     * 
     * @param context
     * @return
     */
    public static PortalProductProvider getProductDBProvider(Context context) {
        onStart(context);
        // PortalProductProvider comes only from PortalProductDBProviderImpl; this factory has no
        // second implementation for it.
        return new PortalProductDBProviderImpl(context);
    }

    /**
     * 
     * Description: 获取通知
     * 
     * @param context
     * @return
     */
    public static NotificationProvider getNotificationProvider(Context context) {
        onStart(context);
        // Returns the feed package's NotificationProvider; getNotificationHttpProvider returns a
        // different interface, NotificationHttpProvider from this package.
        return new NotificationProviderHttpImpl(context);
    }

    /**
     * 
     * Description: 获取社区
     * 
     * @param context
     * @return
     */
    public static CommunityProvider getCommunityHttpProvider(Context context) {
        onStart(context);
        // CommunityProviderHttpImpl is the only CommunityProvider this factory builds.
        return new CommunityProviderHttpImpl(context);
    }

    /**
     * Description: 微信登录信息
     * 
     * @param context
     * @return
     */
    public static WXLoginProvider getWXLoginInfoProvider(Context context) {
        onStart(context);
        // Builds WXLoginProviderImpl; getLoginProvider separately returns LoginProviderHttpImpl
        // for the LoginProvider interface.
        return new WXLoginProviderImpl(context);
    }

    /**
     * Description: 获取广告信息
     * 
     * @param context
     * @return
     */
    public static AdProvider getAdProvider(Context context) {
        onStart(context);
        // Each call makes a new AdProviderImpl, so callers that want one shared instance must keep
        // the returned reference.
        return new AdProviderImpl(context);
    }

    /**
     * Description: 获取广场信息
     * 
     * @param context
     * @return
     */
    public static PlazaProvider getPlazaProvider(Context context) {
        onStart(context);
        // Returns PlazaProviderImpl for PlazaProvider.
        return new PlazaProviderImpl(context);
    }

    /**
     * Description: 获取动态搜索信息本地
     * 
     * @param context
     * @return
     */
    public static FeedSearchProvider getFeedSearchProvider(Context context) {
        onStart(context);
        // Local search returns FeedSearchProviderImpl as FeedSearchProvider, a different type from
        // the FeedProvider returned by getFeedSearchRemoteProvider.
        return new FeedSearchProviderImpl(context);
    }

    /**
     * Description: 获取动态搜索信息远程
     * 
     * @param context
     * @return
     */
    public static FeedProvider getFeedSearchRemoteProvider(Context context) {
        onStart(context);
        // Same body as getFeedHttpProvider, so remote search goes through the general FeedProvider
        // interface.
        return new FeedProviderHttpImpl(context);
    }

    /**
     * Description: 获取订阅Widget信息
     * 
     * @param context
     * @return
     */
    public static WidgetsReceiveProvider getWidgetsReceiveProvider(Context context) {
        onStart(context);
        // Returns WidgetsReceiveProviderImpl as WidgetsReceiveProvider.
        return new WidgetsReceiveProviderImpl(context);
    }

    /**
     * 
     * Description: 获取人员排名
     * 
     * @param context
     * @return
     */
    public static RankPersonProvider getRankPersonProvider(Context context) {
        onStart(context);
        // Person and group rankings use separate interfaces and implementations;
        // getRankGroupProvider covers groups.
        return new RankPersonProviderImpl(context);
    }

    /**
     * Group counterpart of getRankPersonProvider, returning RankGroupProviderImpl.
     */
    public static RankGroupProvider getRankGroupProvider(Context context) {
        onStart(context);
        return new RankGroupProviderImpl(context);
    }

    /**
     * 
     * Description: 即时信息
     * 
     * @param context
     * @return
     */
    public static MIMInfoProvider getIMInfoProvider(Context context) {
        onStart(context);
        // Returns MIMInfoProviderImpl as MIMInfoProvider.
        return new MIMInfoProviderImpl(context);
    }

    /**
     * Favourites have two classes behind one interface: this builds FavoriteProviderHttpImpl, and
     * getFavoriteDBProvider builds FavoriteProviderDBImpl.
     */
    public static FavoriteProvider getFavoriteProvider(Context context) {
        onStart(context);
        return new FavoriteProviderHttpImpl(context);
    }

    /**
     * Same FavoriteProvider type as getFavoriteProvider, so the choice of getter alone decides
     * which class runs.
     */
    public static FavoriteProvider getFavoriteDBProvider(Context context) {
        onStart(context);
        return new FavoriteProviderDBImpl(context);
    }

    /**
     * Returns GroupProviderHttpImpl, the only GroupProvider built here.
     */
    public static GroupProvider getGroupProvider(Context context) {
        onStart(context);
        return new GroupProviderHttpImpl(context);
    }

    /**
     * Returns the share package's PortalProviderHttpImpl, a type separate from
     * PortalProductProvider and PortalGroupProvider.
     */
    public static PortalProvider getPortalProvider(Context context) {
        onStart(context);
        return new PortalProviderHttpImpl(context);
    }

    /**
     * Returns FeedActionProviderImpl for FeedActionProvider.
     */
    public static FeedActionProvider getFeedActionProvider(Context context) {
        onStart(context);
        return new FeedActionProviderImpl(context);
    }

    /**
     * Returns SignInProviderImpl for SignInProvider.
     */
    public static SignInProvider getSignInProvider(Context context) {
        onStart(context);
        return new SignInProviderImpl(context);
    }

    /**
     * Returns FeedRangeProviderImpl typed as FeedRangeProvider.
     */
    public static FeedRangeProvider getFeedUpdateRangeProvider(Context context) {
        onStart(context);
        return new FeedRangeProviderImpl(context);
    }

    /**
     * Recent contacts come only from RecentContactDBProviderImpl.
     */
    public static RecentContactProvider getRecentContactDBProvider(Context context) {
        onStart(context);
        return new RecentContactDBProviderImpl(context);
    }

    /**
     * Returns FileProviderImpl, the class this factory uses for the FileProvider interface in this
     * package.
     */
    public static FileProvider getFileProvider(Context context) {
        onStart(context);
        return new FileProviderImpl(context);
    }

    /**
     * Returns NotificationHttpProviderImpl, a different type from the one getNotificationProvider
     * returns.
     */
    public static NotificationHttpProvider getNotificationHttpProvider(Context context) {
        onStart(context);
        return new NotificationHttpProviderImpl(context);
    }

    /**
     * Returns PushProviderImpl for PushProvider.
     */
    public static PushProvider getThePushProvider(Context context) {
        onStart(context);
        return new PushProviderImpl(context);
    }

    /**
     * Description: 会员积分
     * 
     * @param context
     * @return
     */
    public static IntegralProvider getIntegralProvider(Context context) {
        // Returns IntegralProviderImpl for IntegralProvider.
        onStart(context);
        return new IntegralProviderImpl(context);
    }

    /**
     * Description: 所有门户
     * 
     * @param context
     * @return
     */
    public static PortalGroupProvider getPortalGroupProvider(Context context) {
        // Returns PortalGroupDBProviderImpl, the only PortalGroupProvider built here.
        onStart(context);
        return new PortalGroupDBProviderImpl(context);
    }

    /**
     * Description: 服务流提供者
     * 
     * @param context
     * @return
     */
    public static ServcieFlowProvider getServcieFlowProvider(Context context) {
        // Returns ServcieFlowProviderImpl for ServcieFlowProvider.
        onStart(context);
        return new ServcieFlowProviderImpl(context);
    }

    /**
     * Description: 支付
     * 
     * @param context
     * @return
     */
    public static PaymentProvider getPaymentProvider(Context context) {
        // Returns PaymentProviderHttpImpl for PaymentProvider.
        onStart(context);
        return new PaymentProviderHttpImpl(context);
    }

    /**
     * 
     * Description: 登录服务
     * 
     * @param context
     * @return
     */
    public static LoginProvider getLoginProvider(Context context) {
        // Returns LoginProviderHttpImpl as LoginProvider; getWXLoginInfoProvider provides the
        // separate WX login provider.
        onStart(context);
        return new LoginProviderHttpImpl(context);
    }
    
    /**
     * 二维码提供者
     * 
     * @param context
     * @return
     */
    public static QRProvider getQRProvider(Context context) {
        // Returns QRProviderImpl; onStart has already run with the same context, as in every
        // getter.
        onStart(context);
        return new QRProviderImpl(context);
    }
}
