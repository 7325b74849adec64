/*
 * Shows a dialog of share platforms and optional operations, then runs one share in two steps: a
 * choice stores the platform and asks the IShare page for content, and the page later calls
 * shareMessage, which creates the platform instance through ShareManager and shows the outcome as
 * toasts. The chosen platform and the created instance stay in fields between these calls, and
 * onActivityResult hands a Weibo client reply to the current instance.
 */
package com.cydetia.view.xuex.share.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.cydetia.view.xuex.other.component.webview.model.js.JSShowOptMenuParam;
import com.cydetia.view.xuex.share.BaseShare;
import com.cydetia.view.xuex.share.IShareListener;
import com.cydetia.view.xuex.share.ShareManager;
import com.cydetia.view.xuex.share.model.ShareMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板：列出分享平台（微信好友、朋友圈、新浪微博）和操作（转发、举报），
 * 选择平台后由页面（IShare）准备分享内容，再调用 shareMessage 发出。
 */
public class ShareUtils {

	/** 操作：举报 */
	public static final int OPERATE_TIPOFF = 2;
	/** 操作：转发 */
	public static final int OPERATE_FORWARD = 4;

	/** Extras the Weibo client puts on the intent it answers with. */
	private static final String WEIBO_RESP_ERRCODE = "_weibo_resp_errcode";
	private static final String WEIBO_RESP_ERRSTR = "_weibo_resp_errstr";

	/**
	 * 由页面实现：准备分享内容和处理操作
	 */
	public interface IShare {
		/** 为平台 type 准备分享内容，准备好后调用 shareUtils.shareMessage */
		void getShareMessage(ShareUtils shareUtils, int type);

		/** 处理操作（举报、转发） */
		void shareOperate(int type);

		/** 网页发起的分享 */
		void getShareMessageForWeb(ShareUtils shareUtils, int type, JSShowOptMenuParam jsShowOptMenuParam);
	}

	/** 是否显示"举报" */
	public boolean isSupportTipoff = true;
	/** 是否显示"转发" */
	public boolean isSupportForward = false;

	private final Activity activity;
	/**
	 * Without a listener, choosing an item does nothing.
	 */
	private IShare shareListener;
	/** 当前选择的平台 */
	private int platformType;
	/**
	 * Kept after shareMessage so onActivityResult can pass a reply to the instance that started
	 * the share.
	 */
	private BaseShare currentShare;

	public ShareUtils(Activity activity) {
		this.activity = activity;
	}

	public void setShareListenr(IShare shareListener) {
		this.shareListener = shareListener;
	}

	/**
	 * 显示分享面板；param 不为null时表示由网页发起
	 */
	public void showShare(Activity context, final JSShowOptMenuParam param) {
		final List<String> names = new ArrayList<String>();
		// The two lists grow in step, so the dialog's item index picks the matching action; the
		// three platforms always take indexes 0 to 2, followed by forward and tip-off when
		// enabled.
		final List<int[]> actions = new ArrayList<int[]>(); // {0, platform} or {1, operate}
		names.add("微信好友");
		actions.add(new int[] { 0, ShareManager.PLATFORM_WX_SESSION });
		names.add("微信朋友圈");
		actions.add(new int[] { 0, ShareManager.PLATFORM_WX_TIMELINE });
		names.add("新浪微博");
		actions.add(new int[] { 0, ShareManager.PLATFORM_SINA_WEIBO });
		if (isSupportForward) {
			names.add("转发");
			actions.add(new int[] { 1, OPERATE_FORWARD });
		}
		if (isSupportTipoff) {
			names.add("举报");
			actions.add(new int[] { 1, OPERATE_TIPOFF });
		}
		// Uses the given context when present, otherwise the activity from the constructor.
		new AlertDialog.Builder(context != null ? context : activity)
				.setTitle("分享")
				.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// param is captured here so a share started from a web page reaches
						// getShareMessageForWeb.
						onChoose(actions.get(which), param);
					}
				})
				.show();
	}

	private void onChoose(int[] action, JSShowOptMenuParam param) {
		if (shareListener == null) {
			return;
		}
		// Operations go straight to the page and leave the chosen platform unchanged.
		if (action[0] == 1) {
			shareListener.shareOperate(action[1]);
			return;
		}
		// Stored before asking the page, because shareMessage reads it once the page has built the
		// content.
		platformType = action[1];
		if (param != null) {
			shareListener.getShareMessageForWeb(this, platformType, param);
		} else {
			shareListener.getShareMessage(this, platformType);
		}
	}

	/**
	 * 把准备好的内容分享到当前选择的平台
	 */
	public void shareMessage(Bitmap bitmap, ShareMessage shareMessage) {
		// Set before createShare so the new instance can read this share's image.
		ShareManager.bitmap = bitmap;
		currentShare = ShareManager.createShare(activity, platformType);
		// platformType is 0 until a platform is chosen and ShareManager returns null for 0, so a
		// call before any choice does nothing.
		if (currentShare == null) {
			return;
		}
		currentShare.share(shareMessage, new IShareListener() {
			@Override
			public void onSuccess() {
				Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancle() {
				Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFail(String message) {
				Toast.makeText(activity, message != null ? message : "分享失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 分享客户端返回时，把微博客户端的结果交给当前分享平台
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only intents carrying the Weibo result extra are handled, and only while the current
		// share accepts Weibo responses; requestCode and resultCode are not consulted.
		if (data != null && data.hasExtra(WEIBO_RESP_ERRCODE) && currentShare instanceof IWeiboHandler.Response) {
			BaseResponse response = new BaseResponse();
			// getIntExtra gives 2 only if the extra is not an int.
			response.errCode = data.getIntExtra(WEIBO_RESP_ERRCODE, 2);
			response.errMsg = data.getStringExtra(WEIBO_RESP_ERRSTR);
			((IWeiboHandler.Response) currentShare).onResponse(response);
		}
	}
}
