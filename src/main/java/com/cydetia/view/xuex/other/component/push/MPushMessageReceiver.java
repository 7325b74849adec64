/*
 * Handles Baidu push callbacks for the app. A successful bind caches the app, channel and user IDs
 * in PushCacheManager, then registers the user ID with the app server through PushService; the
 * PUSH_CREATE flag makes that registration happen once. A pass-through message that arrives while
 * no activity is active is parsed from JSON into a notification that opens SplashActivity with the
 * message's IDs, and the launcher badge is set from a static counter. Notification clicks open
 * SplashActivity with the title and description, and the tag, unbind and arrival callbacks only
 * log or parse.
 */
package com.cydetia.view.xuex.other.component.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.tools.log.Logger;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.login.ui.SplashActivity;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.net.NetUtil;
import com.cydetia.view.xuex.other.component.push.service.PushService;
import com.cydetia.view.xuex.other.shortcut.AppShortCutUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MPushMessageReceiver extends PushMessageReceiver {

	/** TAG to Log */
	private static final String TAG = MPushMessageReceiver.class.getSimpleName();
	
	/**
	 * Shared by all receiver instances and reset to 0 whenever the process starts; onMessage uses
	 * it as the PendingIntent request code, the notification id slot and the badge number.
	 */
	private static int count = 0;
	
	/**
	 * 调用PushManager.startWork后，sdk将对push
	 * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
	 * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用；
	 * @return none
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId="
				+ channelId + " requestId=" + requestId;
		Logger.D(TAG, responseString);
		
		// IDs are stored only on success, but registration is tried either way; it then relies on
		// a user ID stored by an earlier successful bind and does nothing if none was stored.
		if (errorCode == 0) {
			PushCacheManager.getInstance(context).putBDAppID(appid);
			PushCacheManager.getInstance(context).putBDChannelID(channelId);
			PushCacheManager.getInstance(context).putBDUserID(userId);
		}			
		
		//百度绑定成功，创建第三方推送设备
		registPushService(context);
	}

	/**
	 * 注册推送服务，当bind成功后才法创设备
	 */
	public void registPushService(final Context context){
		// Registration needs a stored Baidu user ID, a network connection and the ExpStateNo state
		// from Configuration; if any is missing the method returns, and a later onBind tries
		// again.
		String userID = PushCacheManager.getInstance(context).getBDUserID();
		//植入成功，有网络
		if (StringUtil.isEmpty(userID) || !NetUtil.hasNetwork(context) || Configuration.ExpState.ExpStateNo != Configuration.getMISEXP(context)){
			return;
		}
		
		//注册成功
		Boolean pushCreate = DJCacheUtil.readBoolean(context, "PUSH_CREATE", false);
		// PUSH_CREATE is written only in onSuccess, so after one successful registration later
		// binds skip the server call; onError writes nothing, so a failed call is retried on the
		// next bind.
		if (pushCreate || StringUtil.isEmpty(userID)) {
			return;
		}
		
		PushService service = ServiceFactory.getThePushService(context);
		// The Baidu user ID is sent as the device token, and the outcome comes back through the
		// handler rather than as a return value.
		service.addPushDevice(userID, new DataCallbackHandler<Void, Void, Void>() {
			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				Logger.E("com.cydetia.view.xuex", "注册离线推送成功");
				//标记为注册成功
				DJCacheUtil.keepBoolean(context, "PUSH_CREATE", true);
			}
			@Override
			public void onError(AppException e) {
				super.onError(e);
			}			
		});
	}
	
	
	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		//判断程序是否在运行
		String messageString = context.getResources().getString(R.string.btn_message_transmit) + " message=\"" + message
				+"\" customContentString=" + customContentString;
		Logger.D(TAG, messageString);
		
		// With the default of 0, a count that was never stored is treated as the app not running.
		int activeCount = CacheAppData.readInt(context, "activeActivity", 0);
		//程序在运行中则不接收
		if (activeCount > 0){
			return;
		}
		
		Gson gson = new Gson();
		try{
			Type type = new TypeToken<Map<String,String>>(){}.getType();
	        // The message must be a flat JSON object such as {"sID":"12","title":"Hi"}; a missing
	        // key puts null into the bundle or notification, and text that does not parse throws
	        // into the catch below, so nothing is shown.
	        Map<String, String> fields = gson.fromJson(message, type);
			
			Intent intent = new Intent(context, SplashActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("appfrom", 1);
			bundle.putString("notifyfeedid", fields.get("sID"));
			bundle.putString("notifycommunityid", fields.get("cID"));
			bundle.putString("notifytype", fields.get("sType"));
			bundle.putString("notifypID", fields.get("pID"));
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
			// The request code is count before its increment, so each notification in one process
			// run gets its own PendingIntent; FLAG_UPDATE_CURRENT only matters when a code repeats
			// after a restart sets count back to 0, and then the older PendingIntent's extras are
			// replaced.
			Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.app_logo).setAutoCancel(true)
			.setWhen(System.currentTimeMillis())
			.setContentTitle(fields.get("title"))
			.setContentText(fields.get("description"))
			.setContentIntent(PendingIntent.getActivity(context, count, intent, PendingIntent.FLAG_UPDATE_CURRENT))
			.setStyle(new NotificationCompat.BigTextStyle().bigText(fields.get("context")).setBigContentTitle(fields.get("title")).setSummaryText(fields.get("description")) )
			.build();
	
			//声音
			if (CacheAppData.readInt(context, StringUtil.makeupStringWithUnderline(DJCacheUtil.readPersonID(), "SoundMode"), 1) == 1){
				// Both settings default to 1, so sound and vibration stay on until the per-person
				// key built from readPersonID is set to another value.
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			//震动
			if (CacheAppData.readInt(context, StringUtil.makeupStringWithUnderline(DJCacheUtil.readPersonID(), "VibrateMode"), 1) == 1){
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// count % 5 cycles the id through 0 to 4, so at most five of these notifications are
			// shown at once: with count at 5, the sixth message reuses id 0 and replaces the
			// first. The badge that follows shows the new count, for example 6 after six messages,
			// counted since the process started.
			mNotificationManager.notify(count++ % 5, notification);
			
			//更新桌面序号
			AppShortCutUtil.addNumShortCut(context,SplashActivity.class, true, String.valueOf(count), false);
		} catch (Exception e) {
			// Any failure, such as malformed JSON, is only printed; if it happens before the
			// notify call, count is not advanced.
			e.printStackTrace();
		}
	}
	

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		String notifyString = context.getResources().getString(R.string.text_notification_click) + " title=\"" + title
				+ "\" description=\"" + description + "\" customContent=" + customContentString;
		Logger.D(TAG, notifyString);
		// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity; the
		// extras are the clicked notification's title and description as received.
		Intent aIntent = new Intent();
		aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		aIntent.setClass(context, SplashActivity.class);
		aIntent.putExtra("notification_title", title);
		aIntent.putExtra("notification_content", description);
		context.startActivity(aIntent);

	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param successTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
		// The tag callbacks and onListTags only log; no tag state is kept.
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Logger.D(TAG, responseString);

	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功：非0表示所有tag均删除失败。
	 * @param successTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Logger.D(TAG, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Logger.D(TAG, responseString);
		
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		// Unbinding only logs: the cached Baidu IDs and the PUSH_CREATE flag stay as they are, and
		// no server-side device is removed here.
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Logger.D(TAG, responseString);

	}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String show = "onNotificationArrived  title=\"" + title + "\" description=\"" + description + "\" customContent="
				+ customContentString;
		Log.d(TAG, show);

		// 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的key
		if (!TextUtils.isEmpty(customContentString)) {
			// Custom content is parsed only when it is non-empty, and a JSON error is printed
			// without stopping the callback.
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
	}
}
