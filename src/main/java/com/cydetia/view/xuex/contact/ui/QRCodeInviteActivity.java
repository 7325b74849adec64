/*
 * Shows a community's invite QR code image, fetched from a URL built from the cached community ID,
 * with a loading animation while it downloads. The image load listener sets downState, and
 * onClickEvent reads it: tapping a loaded image offers to save it to the gallery, and tapping
 * after a failure starts the download again. The share button hands off to ShareUtils, which was
 * registered with this activity as its listener; getShareMessage then asks ShareManager to prepare
 * the content and passes a ShareMessage back. initQrcodeBg reads mCommunityID, so loadLayout must
 * fill the cached fields before findView runs.
 */
package com.cydetia.view.xuex.contact.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.framework.component.imageloader.ImageLoader;
import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.base.BaseTopActivity;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.main.util.ShareManager;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.cydetia.view.xuex.other.component.skin.CustomView;
import com.cydetia.view.xuex.other.component.skin.ThemeEngine;
import com.cydetia.view.xuex.other.component.webview.model.js.JSShowOptMenuParam;
import com.cydetia.view.xuex.other.listener.StartActivityForResultDelegate;
import com.cydetia.view.xuex.other.util.DJToastUtil;
import com.cydetia.view.xuex.other.util.ImageUtil;
import com.cydetia.view.xuex.other.widget.TrackBackGroundButton;
import com.cydetia.view.xuex.share.model.ShareMessage;
import com.cydetia.view.xuex.share.ui.ShareUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码邀请.
 */

public class QRCodeInviteActivity extends BaseTopActivity
		implements
			ShareUtils.IShare,
			StartActivityForResultDelegate {

	/**
	 * 加载图片失败.
	 */
	public static final int DOWN_FAIL = 0;

	/**
	 * 加载图片中.
	 */
	public static final int DOWN_ING = 1;

	/**
	 * 加载图片成功.
	 */
	public static final int DOWN_SUCCESS = 2;

	/**
	 * 刷新二维码菊花.
	 */
	private GifView loading_gif;

	/**
	 * 刷新二维码提示.
	 */
	private TextView click_load;

	/**
	 * 二维码图片.
	 */
	private ImageView qrcode_bg;

	/**
	 * 名称(加入XXX).
	 */
	private TextView community_scan;

	/**
	 * 二维码扫描文字.
	 */
	private TextView qrcode_text;

	/**
	 * 触发分享.
	 */
	private TrackBackGroundButton dimension_share;

	/**
	 * 分享工具类.
	 */
	private ShareUtils shareUtils;

	/**
	 * Filled from the cache in loadLayout. mCommunityID keys the QR URL, the saved image's title
	 * and the share link.
	 */
	private String mUserID;
	private String mAccessToken;
	private String mCommunityID;
	private String mCommunityName;

	/**
	 * 下载二维码的状态.
	 */
	private int downState = DOWN_FAIL;

	/**
	 * 页面初始化操作.
	 */
	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_invite_qrcode);
		mAccessToken = DJCacheUtil.readToken();
		mUserID = DJCacheUtil.readPersonID();
		mCommunityName = DJCacheUtil.read("communityName");
		mCommunityID = DJCacheUtil.readCommunityID();
		topbarView.setLeftImage(R.drawable.button_back);
		topbarView.setTitle(mContext.getResources().getString(
				R.string.title_qr_invite));
		// ShareUtils gets this activity as its share listener, so the share panel calls back into
		// getShareMessage for its content.
		shareUtils = new ShareUtils(this);
		shareUtils.setShareListenr(this);
		shareUtils.isSupportTipoff = false;
	}

	/**
	 * 绑定资源.
	 */
	protected void findView() {
		qrcode_bg = (ImageView) findViewById(R.id.qrcode_bg);
		community_scan = (TextView) findViewById(R.id.community_scan);
		qrcode_text = (TextView) findViewById(R.id.qrcode_text);
		click_load = (TextView) findViewById(R.id.click_load);
		loading_gif = (GifView) findViewById(R.id.qrcode_loading);
		loading_gif.setGifImage(R.drawable.qrcode_loading);

		// Runs right after the QR views are bound because it changes qrcode_bg, click_load and
		// loading_gif, so it must stay below those lookups.
		initQrcodeBg();
		dimension_share = (TrackBackGroundButton) findViewById(R.id.dimension_share);

	}

	/**
	 * Registers the share button and the QR caption with the theme, using the "titleColor" theme
	 * colour with R.color.topbar_blue as the fallback. Both views must already be bound by
	 * findView.
	 */
	protected void addCutomeViews() {
		super.addCutomeViews();
		customViews.add(new CustomView(dimension_share, 0,
				ThemeEngine.getInstance().getColor(
						"titleColor",
						R.color.topbar_blue)));
		customViews.add(new CustomView(qrcode_text, 1,
				ThemeEngine.getInstance().getColor(
						"titleColor",
						R.color.topbar_blue)));
	}

	/**
	 * 设置监听.
	 */
	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
		qrcode_bg.setOnClickListener(this);
		dimension_share.setOnClickListener(this);
	}

	/**
	 * 事件点击.
	 */
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
			case R.id.qrcode_bg : // 二维码图
				// DOWN_SUCCESS opens the save dialog and DOWN_FAIL retries the download. DOWN_ING
				// matches neither branch, so taps during a download start no second request.
				if (DOWN_SUCCESS == downState) {
					showDialog(mContext);
				} else if (downState == DOWN_FAIL) {
					initQrcodeBg();
				}
				break;
			case R.id.dimension_share : // 触发分享
				// Sharing is only allowed when the experience state is ExpStateNo; in any other
				// state the not-logged-in hint is shown instead.
				if (Configuration.ExpState.ExpStateNo != Configuration.getMISEXP(mContext)) {
					DJToastUtil.showHintToast(mContext, mContext
							.getResources().getString(R.string.prompt_nologin));
				} else {
					shareUtils.showShare(this, null);
				}
				break;
			case R.id.topbar_left :
				finish();
				break;
		}

	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to shareUtils first so that share flows started through it receive their
		// results, and then to the base class.
		shareUtils.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 请求二维码.
	 */
	private void initQrcodeBg() {
		// Hides the image and the retry hint and shows the spinner. downState is set to DOWN_ING
		// before the request starts, so taps on the image are ignored until a callback reports the
		// outcome.
		qrcode_bg.setVisibility(View.GONE);
		click_load.setVisibility(View.GONE);
		loading_gif.setVisibility(View.VISIBLE);
		downState = DOWN_ING;
		String qrcodeUrl = UrlUtil.getQrcodeUrl(mCommunityID);
		// Loads through the in-memory image cache. Exactly one of the callbacks below sets the
		// final state and the views.
		ImageLoader.loadImageCacheInMemory(qrcodeUrl,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						downState = DOWN_SUCCESS;
						qrcode_bg.setImageBitmap(loadedImage);
						qrcode_bg.setVisibility(View.VISIBLE);
						loading_gif.setVisibility(View.GONE);
						super.onLoadingComplete(imageUri, view, loadedImage);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// On failure qrcode_bg stays visible, showing the default picture, because
						// it is the click target for a retry. A hidden image could not be tapped
						// to retry.
						downState = DOWN_FAIL;
						qrcode_bg.setVisibility(View.VISIBLE);
						loading_gif.setVisibility(View.GONE);
						click_load.setVisibility(View.VISIBLE);
						qrcode_bg
								.setImageResource(R.drawable.qrcode_picture_default);
						super.onLoadingFailed(imageUri, view, failReason);
					}
				});
		// Reads the community name straight from the cache on each load instead of using
		// mCommunityName.
		community_scan.setText(DJCacheUtil
				.read("communityName"));
	}

	/**
	 * 保存到相册.
	 * 
	 * @param context 上下文
	 */
	private void showDialog(final Context context) {
		// The dialog has a single entry, so item index 0 is the only case handled below.
		List<String> items = new ArrayList<>();
		items.add(mContext.getResources().getString(
				R.string.text_save_to_album));
		showAlert(
				mContext,
				mContext.getResources()
						.getString(R.string.btn_operation),
				items,
				new DialogUtil.OnDialogItemClickListener() {

					@Override
					public void onDialogItemClick(int item) {
						switch (item) {
							case 0 :
								// The dialog only opens in DOWN_SUCCESS, so the drawable here is
								// the downloaded QR code. It is saved with title mCommunityID +
								// "qr.jpg" and description mCommunityID. insertImage returns null
								// when the insert fails.
								String saved = MediaStore.Images.Media.insertImage(context
										.getContentResolver(), ImageUtil
										.drawableToBitmap(qrcode_bg
												.getDrawable()), mCommunityID
										+ "qr.jpg", mCommunityID);

								// Asks the media scanner to scan the public DCIM directory path,
								// with no MIME types and no completion callback.
								MediaScannerConnection
										.scanFile(
												context,
												new String[]{Environment
														.getExternalStoragePublicDirectory(
																Environment.DIRECTORY_DCIM)
														.getPath()},
												null, null);
								// The toast reports success only when insertImage returned a
								// non-null location.
								ToastUtil.showMessage(mContext, saved != null
										? R.string.text_save_success : R.string.text_save_fail);
								break;
						}
					}
				}, null);
	}

	@Override
	public void getShareMessage(final ShareUtils shareUtils, int type) {
		// The progress dialog is hidden in both onPrepare and onError, so every outcome of
		// shareWeixin closes it.
		progressShow(mContext.getResources().getString(
				R.string.processing_waiting), true);
		ShareManager shareManager = new ShareManager();
		shareManager.shareWeixin(mContext, mAccessToken, mCommunityID,
				mCommunityName,
				new ShareManager.OnShareListener() {

					@Override
					public void onPrepare(String url, String title,
							String content, Bitmap bitmap, String imageURLStr) {
						progressHide();
						ShareMessage shareMessage = new ShareMessage();
						shareMessage.setTitle(title);
						shareMessage.setDescription(content);
						// The link is built from the community ID rather than from the url passed
						// to onPrepare. For example, community 42 gives the QR path followed by
						// "?cID=42".
						shareMessage
								.setUrl(UrlUtil.getWeixinQrcodePath() + "?cID="
										+ mCommunityID);
						shareMessage.setImageUrl(imageURLStr);
						shareMessage.setWxType("qrcode");
						shareUtils.shareMessage(bitmap, shareMessage);
					}

					@Override
					public void onError(int code, String message) {
						progressHide();
						DJToastUtil.showMessage(mContext, message);
					}
				});
	}

	@Override
	public void shareOperate(int type) {
	}

	@Override
	public String getPageID() {
		return "Invite";
	}

	@Override
	public void getShareMessageForWeb(ShareUtils shareUtils, int type,
			JSShowOptMenuParam jsShowOptMenuParam) {
	}

}
