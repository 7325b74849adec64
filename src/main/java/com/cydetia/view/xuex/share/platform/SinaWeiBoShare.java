/*
 * Shares a ShareMessage to Sina Weibo by one of three paths, chosen on each share call: through
 * the installed Weibo app via the share SDK, through a direct HTTP upload with a stored OAuth
 * token, or, when neither is possible, by starting web authorization first. init must run before
 * share, because it creates the SDK handle and, only when the app is missing, loads the saved
 * token. Results reach the IShareListener from onResponse on the app path and from a Handler on
 * the calling thread on the HTTP path. Both paths read the static ShareManager.bitmap and build
 * the same text.
 */
package com.cydetia.view.xuex.share.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.share.BaseShare;
import com.cydetia.view.xuex.share.IShareListener;
import com.cydetia.view.xuex.share.ShareManager;
import com.cydetia.view.xuex.share.model.ShareMessage;
import com.cydetia.view.xuex.share.sina.StatusesAPI;
import com.cydetia.view.xuex.share.tools.AccessTokenKeeper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 微博
 */
public class SinaWeiBoShare extends BaseShare implements IWeiboHandler.Response {
    
    /** 微博 Web 授权类，提供登陆等功能  */
    private WeiboAuth mWeiboAuth;
    /** 封装了 "access_token"，"expires_in"，"refresh_token"，并提供了他们的管理功能  */
    private Oauth2AccessToken mAccessToken;
    
    /** 微博分享接口实例 */
    private IWeiboShareAPI  mWeiboShareAPI = null;
    
    String appKey = null;
    
	public SinaWeiBoShare(Context mContext) {
        super(mContext);
        // Read once here; init and the web authorization both reuse this key.
        appKey = Configuration.getSinaWeiboKey(mContext);
    }

    
    @Override
	public void init() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, appKey);
    	// Registering matters only for the app path; otherwise the saved token is loaded so share
    	// can choose between the HTTP upload and a fresh authorization.
    	if(mWeiboShareAPI.isWeiboAppInstalled()){
    		mWeiboShareAPI.registerApp();
    	}else{
        	mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
        }
    	type = "XINLANGWEIBO";
         
	}

	@Override
	public void share(ShareMessage shareMessage, IShareListener listenter) {
		// Stored before branching so that onResponse and the HTTP Handler, which run later, report
		// to this caller's listener.
		shareListener = listenter;
		
		// 如果没有安装sina客户端，并且没有授权
        if(!(mWeiboShareAPI.isWeiboAppInstalled()) && (!(mAccessToken != null && mAccessToken.isSessionValid()))){
        	// On this branch nothing is sent and the message is dropped; only after AuthListener
        	// saves a valid token does a later share call reach sendMessageByHttp.
        	mWeiboAuth = new WeiboAuth( mContext, appKey, Configuration.getWebHost(mContext), SCOPE);
        	mWeiboAuth.anthorize(new AuthListener());
        }
    	else if(mWeiboShareAPI.isWeiboAppInstalled()){
    		sendMultiMessage(shareMessage);
    	}else{
    		sendMessageByHttp(shareMessage);
    	}
	}
    
    
    public static final String SCOPE = "all";

    /** 微博认证授权回调类 */
    class AuthListener implements WeiboAuthListener{

		@Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token  
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);  
            // A token that parses but is not session-valid is not saved, so the next share call
            // starts authorization again.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token  
                AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);  
                Toast.makeText(mContext,mContext.getResources().getString(R.string.sina_auth_success), Toast.LENGTH_SHORT).show();  
            } else {  
                // 授权失败，提示返回的 Code  
                String code = values.getString("code");  
                String message = mContext.getResources().getString(R.string.sina_auth_failed);  
                // Example: with code "abc" the toast shows the failure text, a newline, then
                // "Obtained the code: abc"; with no code it shows only the failure text.
                if (!TextUtils.isEmpty(code)) {  
                    message = message + "\nObtained the code: " + code;  
                }  
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();  
            }
        }

		/**
		 * Cancelling leaves the token unchanged and no listener is told.
		 */
		@Override
        public void onCancel() {
            
        }

		@Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Error codes other than 0, 1 and 2 are ignored, so the listener hears nothing for them.
		switch (baseResp.errCode) {
		// 成功
		case 0:
			if(shareListener != null){
				shareListener.onSuccess();
			}
			break;
		// 取消
		case 1:
			if(shareListener != null){
				shareListener.onCancle();
			}
			break;
		// 失败
		case 2:
			if(shareListener != null){
				shareListener.onFail(baseResp.errMsg);
			}
			break;

		default:
			break;
		}
	}

	/** 未安装客户端时通过接口上传分享内容 */
	@SuppressLint("HandlerLeak")
	private void sendMessageByHttp(final ShareMessage shareMessage) {
		// Created on the calling thread, which must have a Looper; the worker thread posts 0 for
		// failure or 1 for success, so the listener runs on this calling thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (shareListener != null) {
						shareListener.onFail(null);
					}
					break;
				case 1:
					if (shareListener != null) {
						shareListener.onSuccess();
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
		new Thread() {

			public void run() {
				StatusesAPI api = new StatusesAPI(mAccessToken);
				Bitmap bm = null;
				// Falls back to the bundled app logo so the upload always carries an image.
				if(ShareManager.bitmap != null){
					bm = ShareManager.bitmap;
				}else{
					bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo);
				}
				
				String content = shareMessage.getTitle() + "-" + shareMessage.getDescription();
				
				// Example: title "News" and description "Today" give "News-Today", which passes
				// through getLimitLengthString with limit 20 and sits between the head string and
				// the URL, with no separator before the URL; getTextObj builds the same text for
				// the app path.
				content = getHeadString() + StringUtil.getLimitLengthString(content, 20)+ shareMessage.getUrl();
				api.upload(content, bm, null, null, new RequestListener() {

					public void onWeiboException(WeiboException arg0) {
						handler.sendEmptyMessage(0);
					}

					public void onComplete(String arg0) {
						handler.sendEmptyMessage(1);
					}
				});
			}
		}.start();
	}

    private void sendMultiMessage(ShareMessage shareMessage) {  
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj(shareMessage);
        // Unlike the HTTP path there is no logo fallback, so without a shared bitmap the app
        // receives text only.
        if(ShareManager.bitmap != null){
        	weiboMessage.imageObject = getImageObj(shareMessage);
        }
          
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
          
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }
    
    /** 获取文本 */
    private TextObject getTextObj(ShareMessage shareMessage) {
        TextObject textObject = new TextObject();
        String content = shareMessage.getTitle() + "-" + shareMessage.getDescription();
        textObject.text = getHeadString() +  StringUtil.getLimitLengthString(content, 20)+ shareMessage.getUrl();
        return textObject;
    }
    
    /** 获取图片 */
    private ImageObject getImageObj(ShareMessage shareMessage) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(ShareManager.bitmap);
        return imageObject;
    }

	@Override
	public boolean isInstalled() {
		// Reports true even without the Weibo app, because share can still fall back to web
		// authorization and the HTTP upload.
		return true;
	}
	
}
