/*
 * Hands out service implementations through static getters, one per service interface, so callers
 * never construct the implementation classes themselves. Every getter takes the same two steps: it
 * first calls onStart with the caller's context, inherited from BaseServiceFactory, and only then
 * builds a new implementation around that same context. Nothing is cached, so each call yields a
 * fresh object, and two calls for the same service give two separate instances bound to whatever
 * contexts were passed.
 */
package com.cydetia.view.xuex.main.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.service.BaseServiceFactory;
import com.cydetia.view.xuex.app.service.PortalService;
import com.cydetia.view.xuex.app.service.QRService;
import com.cydetia.view.xuex.app.service.SignInService;
import com.cydetia.view.xuex.app.service.TopicService;
import com.cydetia.view.xuex.app.service.impl.PortalServiceImpl;
import com.cydetia.view.xuex.app.service.impl.QRServiceImpl;
import com.cydetia.view.xuex.app.service.impl.SignInServiceImpl;
import com.cydetia.view.xuex.app.service.impl.TopicServiceImpl;
import com.cydetia.view.xuex.contact.service.CommunityService;
import com.cydetia.view.xuex.contact.service.GroupService;
import com.cydetia.view.xuex.contact.service.PersonService;
import com.cydetia.view.xuex.contact.service.impl.CommunityServiceImpl;
import com.cydetia.view.xuex.contact.service.impl.GroupServiceImpl;
import com.cydetia.view.xuex.contact.service.impl.PersonServiceImpl;
import com.cydetia.view.xuex.feed.service.BlogService;
import com.cydetia.view.xuex.feed.service.CommentService;
import com.cydetia.view.xuex.feed.service.FavoriteService;
import com.cydetia.view.xuex.feed.service.FeedActionService;
import com.cydetia.view.xuex.feed.service.FeedRangeService;
import com.cydetia.view.xuex.feed.service.FeedService;
import com.cydetia.view.xuex.feed.service.PlazaService;
import com.cydetia.view.xuex.feed.service.RecentContactService;
import com.cydetia.view.xuex.feed.service.impl.BlogServiceImpl;
import com.cydetia.view.xuex.feed.service.impl.CommentServiceImpl;
import com.cydetia.view.xuex.feed.service.impl.FavoriteServiceImpl;
import com.cydetia.view.xuex.feed.service.impl.FeedActionServiceImpl;
import com.cydetia.view.xuex.feed.service.impl.FeedRangeServiceImpl;
import com.cydetia.view.xuex.feed.service.impl.FeedServiceImpl;
import com.cydetia.view.xuex.feed.service.impl.PlazaServiceImpl;
import com.cydetia.view.xuex.feed.service.impl.RecentContactServiceImpl;
import com.cydetia.view.xuex.im.service.MIMInfoService;
import com.cydetia.view.xuex.im.service.impl.MIMInfoServiceImpl;
import com.cydetia.view.xuex.login.service.AdService;
import com.cydetia.view.xuex.login.service.LoginService;
import com.cydetia.view.xuex.login.service.WXLoginService;
import com.cydetia.view.xuex.login.service.impl.AdServiceImpl;
import com.cydetia.view.xuex.login.service.impl.LoginServiceImpl;
import com.cydetia.view.xuex.login.service.impl.WXLoginServiceImpl;
import com.cydetia.view.xuex.main.service.impl.FileServiceImpl;
import com.cydetia.view.xuex.main.service.impl.IntegralServiceImpl;
import com.cydetia.view.xuex.main.service.impl.NotificationHttpServiceImpl;
import com.cydetia.view.xuex.main.service.impl.ServiceFlowServiceImpl;
import com.cydetia.view.xuex.other.component.push.service.PushService;
import com.cydetia.view.xuex.other.component.push.service.impl.PushServiceImpl;
import com.cydetia.view.xuex.pay.service.PaymentService;
import com.cydetia.view.xuex.pay.service.impl.PaymentServiceImpl;

/**
 * Holds no state of its own; all its members are static getters, and the only shared behaviour
 * comes from onStart in the base class.
 */
public class ServiceFactory extends BaseServiceFactory{
	/**
	 * Returns a new LoginServiceImpl, keeping the onStart-then-constructor order that every getter
	 * in this class shares.
	 */
	public static LoginService getLoginService(Context mContext){
		onStart(mContext);
		return new LoginServiceImpl(mContext);
	}
	
	/**
	 * The getter's name differs from the returned PushService type, but the body follows the same
	 * two-step pattern as the rest.
	 */
	public static PushService getThePushService(Context mContext){
		onStart(mContext);
		return new PushServiceImpl(mContext);
	}
	
	public static PersonService getPersonService(Context mContext) {
		onStart(mContext);
		return new PersonServiceImpl(mContext);
	}
	
	public static TopicService getTopicService(Context mContext){
		onStart(mContext);
		return new TopicServiceImpl(mContext);
	}
	
	public static MIMInfoService getMIMInfoService(Context mContext){
		onStart(mContext);
		return new MIMInfoServiceImpl(mContext);
	}
	
	public static CommunityService getCommunityService(Context mContext){
		onStart(mContext);
		return new CommunityServiceImpl(mContext);
	}
	
	/**
	 * IntegralService, NotificationHttpService, FileService and ServiceFlowService sit in this
	 * same package, which is why they need no import while their implementations come from the
	 * impl subpackage.
	 */
	public static IntegralService getIntegralService(Context mContext){
		onStart(mContext);
		return new IntegralServiceImpl(mContext);
	}
	
	/**
	 * Returns a WXLoginService even though the getter's name ends in InfoService; callers must use
	 * this exact name.
	 */
	public static WXLoginService getWXLoginInfoService(Context mContext){
		onStart(mContext);
		return new WXLoginServiceImpl(mContext);
	}
	
	public static PlazaService getPlazaService(Context mContext){
		onStart(mContext);
		return new PlazaServiceImpl(mContext);
	}
	
	public static FeedService getFeedService(Context mContext){
		onStart(mContext);
		return new FeedServiceImpl(mContext);
	}
	
	public static BlogService getBlogService(Context mContext){
		onStart(mContext);
		return new BlogServiceImpl(mContext);
	}
	
	/**
	 * Takes the context as its only input; a null context goes to onStart and to the constructor
	 * unchanged, with no check here.
	 */
	public static AdService getAdService(Context mContext) {
		onStart(mContext);
		return new AdServiceImpl(mContext);
	}
	
	public static FavoriteService getFavoriteService(Context mContext) {
		onStart(mContext);
		return new FavoriteServiceImpl(mContext);
	}
	
	public static CommentService getCommentService(Context mContext) {
		onStart(mContext);
		return new CommentServiceImpl(mContext);
	}
	
	/**
	 * The returned object wraps each notification call in its own new task, so one instance can
	 * serve several requests.
	 */
	public static NotificationHttpService getNotificationHttpService(Context mContext) {
		onStart(mContext);
		return new NotificationHttpServiceImpl(mContext);
	}
	
	public static GroupService getGroupService(Context mContext) {
		onStart(mContext);
		return new GroupServiceImpl(mContext);
	}
	
	public static PortalService getPortalService(Context mContext) {
		onStart(mContext);
		return new PortalServiceImpl(mContext);
	}
	
	public static FeedActionService getFeedActionService(Context mContext) {
		onStart(mContext);
		return new FeedActionServiceImpl(mContext);
	}
	
	public static SignInService getSignInService(Context mContext) {
		onStart(mContext);
		return new SignInServiceImpl(mContext);
	}
	
	public static FeedRangeService getFeedRangeService(Context mContext) {
		onStart(mContext);
		return new FeedRangeServiceImpl(mContext);
	}
	
	/**
	 * Constructing FileServiceImpl only passes the context to BaseService; the request itself
	 * starts in getFileShortChain.
	 */
	public static FileService getFileService(Context mContext) {
		onStart(mContext);
		return new FileServiceImpl(mContext);
	}
	
	public static RecentContactService getRecentContactService(Context mContext){
		onStart(mContext);
		return new RecentContactServiceImpl(mContext);
	}
	
	/**
	 * Pairs the ServiceFlowService interface with ServiceFlowServiceImpl, whose provider is
	 * fetched through ProviderFactory at call time, not here.
	 */
	public static ServiceFlowService getServiceFlowService(Context mContext) {
		onStart(mContext);
		return new ServiceFlowServiceImpl(mContext);
	}
	
	public static PaymentService getPaymentService(Context mContext) {
		onStart(mContext);
		return new PaymentServiceImpl(mContext);
	}
	
	/**
	 * A new service added to the factory should copy this onStart-then-construct shape and take
	 * the context as its only argument.
	 */
	public static QRService getQRService(Context mContext){
		onStart(mContext);
		return new QRServiceImpl(mContext);
	}
}
