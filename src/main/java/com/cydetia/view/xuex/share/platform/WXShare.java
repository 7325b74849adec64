/*
 * Shares a ShareMessage to WeChat as a web page link, to a chat or to the timeline according to
 * sendTarget, using the Tencent SDK. init, share and isInstalled each build their own IWXAPI from
 * the configured app id, so no SDK handle is kept between calls. share sends only when WeChat is
 * installed and supports the API; otherwise it shows a toast and the listener is not called.
 */
package com.cydetia.view.xuex.share.platform;

import android.content.Context;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.other.util.DJToastUtil;
import com.cydetia.view.xuex.other.util.ImageUtil;
import com.cydetia.view.xuex.share.BaseShare;
import com.cydetia.view.xuex.share.IShareListener;
import com.cydetia.view.xuex.share.ShareManager;
import com.cydetia.view.xuex.share.model.ShareMessage;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信
 */
public class WXShare extends BaseShare{
    
	/** 分享到朋友圈 */
    public static final int TO_TIMELINE = 2;
    
	/** 分享到会话 */
	public static final int TO_SESSION = 1;

	/**
	 * Defaults to TO_SESSION.
	 */
	public int sendTarget = TO_SESSION;

    /**
     * Static, so one slot serves all instances: each share call overwrites it, and code outside an
     * instance can reach the latest listener.
     */
    public static IShareListener shareListener ;
    
	public WXShare(Context context, int sendTarget) {
		super(context);
		this.sendTarget = sendTarget;
	}
	
	@Override
	public void init() {
		String appid = Configuration.getWeChat(mContext);
		IWXAPI api = WXAPIFactory.createWXAPI(mContext,
				appid, true);
		api.registerApp(appid);
	}
	
	@Override
	public void share(ShareMessage shareMessage, IShareListener listenter) {
		shareListener = listenter;
		String appid = Configuration.getWeChat(mContext);
		IWXAPI api = WXAPIFactory.createWXAPI(mContext,
				appid, true);
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareMessage.getUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareMessage.getTitle();
			msg.description = shareMessage.getDescription();
			if(ShareManager.bitmap != null){
				// The thumbnail is added only when ShareManager.bitmap is set; otherwise the
				// message has no thumbData.
				msg.thumbData = ImageUtil.bmpToByteArray(ShareManager.bitmap, false);
			}
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction(shareMessage.getWxType());
			req.message = msg;

			// A sendTarget other than the two constants leaves req.scene at its default value.
			if (TO_SESSION == sendTarget) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else if (TO_TIMELINE == sendTarget) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}

			api.sendReq(req);
		} else {
			DJToastUtil.showMessage(mContext, mContext.getResources()
					.getString(R.string.wx_nonsupport_wechat));
		}
	}
    
    
    private static String buildTransaction(final String type) {
        // Example: type "webpage" gives "webpage" followed by the current milliseconds; a null
        // type gives the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

	@Override
	public boolean isInstalled() {
		String appid = Configuration.getWeChat(mContext);
		IWXAPI api = WXAPIFactory.createWXAPI(mContext,
				appid, true);
		// Same check as share, so a true result means share will actually send.
		if(api.isWXAppInstalled() && api.isWXAppSupportAPI()){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public String getType() {
		// Every value other than TO_TIMELINE, including the default TO_SESSION, maps to
		// "WEIXINPENGYOU".
		if(TO_TIMELINE == sendTarget){
			return "WEIXINPENGYOUQUAN";
		}else{
			return "WEIXINPENGYOU";
		}
		
	}
}
