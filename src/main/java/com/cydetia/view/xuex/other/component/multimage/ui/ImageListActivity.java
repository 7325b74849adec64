/*
 * Shows a grid of the image paths passed in by the starting Intent, lets the user tick images, and
 * returns the chosen ones to the caller. The ImageListAdapter holds the live selection and reports
 * each change through onImageSeleted, which updates the send and preview labels. Those counts also
 * include haveSelectedCount, the images chosen before this screen opened. Preview opens
 * ImageBrowseActivity, and its result code decides whether this screen finishes with that result
 * or refreshes its selection. Send compresses the selected files on a background task and finishes
 * with the compressed paths, while back saves the selection through Util and returns code 1.
 */
package com.cydetia.view.xuex.other.component.multimage.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.base.CydetiaBaseActivity;
import com.cydetia.view.xuex.other.component.multimage.adapter.ImageListAdapter;
import com.cydetia.view.xuex.other.component.multimage.listener.OnImageSelectedListener;
import com.cydetia.view.xuex.other.component.multimage.util.MultImageUtils;
import com.cydetia.view.xuex.other.component.multimage.util.Util;
import com.cydetia.view.xuex.other.component.skin.ThemeEngine;
import com.cydetia.view.xuex.other.widget.TrackBackGroundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表页面，主要展示正在查看的文件夹里所有的图片
 * 
 */
public class ImageListActivity extends CydetiaBaseActivity implements OnImageSelectedListener {
    /**
     * Intent keys that startToPriview writes and loadLayout reads.
     */
    public static final String EXTRA_IMAGES_DATAS = "extra_images";
    public static final String EXTRA_TITLE        = "extra_title";

    /**
     * Images already chosen before this screen opened, read from the Intent in loadLayout. It is
     * added to the on-screen count and passed to both the adapter and the preview screen.
     */
    private int                haveSelectedCount;                                        // 已经选择的图片个数
    private GridView           mImagesGv          = null;                               // GridView控件
    /**
     * Starts as an empty list and is replaced by the Intent's list in loadLayout when that extra
     * is present.
     */
    private ArrayList<String>  mImages            = new ArrayList<String>();            // 图片地址信息
    private ImageListAdapter   mImageAdapter      = null;                               // 图片Adapter
    private TextView           tvTitle;
    private String             title;

    private RelativeLayout     topbar;

    private TrackBackGroundButton btnSend;
    private TextView           tvPreview;
    private LinearLayout       llReturn;
    private TextView           tvCancel;

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. The top
     * bar and the send button take the theme's titleColor, with R.color.topbar_blue passed as the
     * default.
     */
    private void initView() {
        mImagesGv = (GridView) findViewById(R.id.images_gv);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        topbar = (RelativeLayout) findViewById(R.id.topbar);
        btnSend = (TrackBackGroundButton) findViewById(R.id.btn_send);
        tvPreview = (TextView) findViewById(R.id.tv_preview);
        llReturn = (LinearLayout) findViewById(R.id.ll_return);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        llReturn.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        topbar.setBackgroundColor(ThemeEngine.getInstance().getColor("titleColor", R.color.topbar_blue));
        btnSend.setBackgroundColor(ThemeEngine.getInstance().getColor("titleColor", R.color.topbar_blue));
    }

    /**
     * 设置adapter
     */
    private void setAdapter(ArrayList<String> datas) {
        // The adapter receives haveSelectedCount along with the data, and takes this activity as
        // its listener so that every tick or untick lands in onImageSeleted.
        mImageAdapter = new ImageListAdapter(this, datas, mImagesGv, haveSelectedCount);
        mImagesGv.setAdapter(mImageAdapter);
        mImageAdapter.setImageSelectedListener(this);
    }

    /**
     * Saves the adapter's current selection through Util, where showImageCount reads it later. It
     * then returns result code 1, the same code this activity treats as "refresh selection" from
     * its own preview screen. The finally block hides any progress dialog and sets the result even
     * if saving throws.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mImageAdapter != null) {
                Util.saveSelectedImags(this, mImageAdapter.getSelectedImgs());
            }
        } finally {
            progressHide();
            setResult(1);
        }
        super.onBackPressed();
    }

    /**
     * 图片选中接口
     * 
     * @param path
     * @param selected
     */
    @Override
    public void onImageSeleted(String path, boolean selected) {
        // The labels come from the adapter's live selection, and path and selected are not used.
        // With 2 selected here and haveSelectedCount 3, the send label gets the argument 5/
        // followed by MAX_COUNT and preview shows 2. With none selected, the plain labels return
        // even when haveSelectedCount is above zero.
        List<String> datas = mImageAdapter.getSelectedImgs();
        int imageCount = datas.size();
        if (imageCount > 0) {
            btnSend.getLeftText().setText(getString(R.string.btn_send_pic_1, imageCount + haveSelectedCount + "/" + ImageListAdapter.MAX_COUNT));
            tvPreview.setText(getString(R.string.btn_preview_1, imageCount));
        } else {
            btnSend.getLeftText().setText(R.string.btn_send_pic);
            tvPreview.setText(R.string.btn_preview);
        }

    }

    /**
     * Sets the same labels as onImageSeleted, but counts from the selection saved through Util.
     * The plain labels appear only when the saved count plus haveSelectedCount is zero.
     */
    private void showImageCount() {
        ArrayList<String> images = Util.getSeletedImages(this);
        int imageCount = images.size();
        if ((imageCount + haveSelectedCount) > 0) {
            btnSend.getLeftText().setText(getString(R.string.btn_send_pic_1, imageCount + haveSelectedCount + "/" + ImageListAdapter.MAX_COUNT));
            tvPreview.setText(getString(R.string.btn_preview_1, imageCount));
        } else {
            btnSend.getLeftText().setText(R.string.btn_send_pic);
            tvPreview.setText(R.string.btn_preview);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is examined, so the request code 2 used by startToPriview is never
        // checked. OK and canceled results from the preview screen are passed straight on to this
        // screen's caller before finishing.
        switch (resultCode) {
        case RESULT_OK:
            setResult(RESULT_OK, data);
            finish();
            break;
        case RESULT_CANCELED:
            setResult(RESULT_CANCELED);
            finish();
            break;
        case 1:
            // 刷新选中状态
            showImageCount();
            // The labels are recomputed first, then the adapter receives a fresh copy of mImages
            // rather than the same list object.
            ArrayList<String> newImgs = new ArrayList<String>(mImages);
            mImageAdapter.refreshListAdapter(this, newImgs);
            break;
        default:
            break;
        }
    }

    /**
     * The chosen images serve both as the images to browse and as the already-selected set,
     * starting at index. The browse screen also receives haveSelectedCount, and its result comes
     * back through onActivityResult.
     */
    private void startToPriview(ArrayList<String> images, int index, String title) {
        Intent i = new Intent(this, ImageBrowseActivity.class);
        i.putExtra(EXTRA_IMAGES_DATAS, images);
        i.putExtra("haveSelectedCount", haveSelectedCount);
        i.putExtra("extra_selected_images", images);
        i.putExtra("extra_index", index);
        i.putExtra(EXTRA_TITLE, title);
        startActivityForResult(i, 2);
    }

    /**
     * Left empty because views are found in initView, which loadLayout calls.
     */
    @Override
	protected void findView() {
	}

	/**
	 * Left empty because initView registers the click listeners.
	 */
	@Override
	protected void setListener() {
	}

	@Override
    protected void loadLayout() {
        setContentView(R.layout.activity_image_list);

        // Read before the adapter and showImageCount use it; a missing extra gives 0.
        haveSelectedCount = getIntent().getIntExtra("haveSelectedCount", 0);
        initView();

        title = getIntent().getStringExtra(EXTRA_TITLE);
        // Without a non-empty title extra, the title text from the layout stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Without this extra no adapter is created and mImageAdapter stays null. The send, preview
        // and back paths check for that.
        if (getIntent().hasExtra(EXTRA_IMAGES_DATAS)) {
            mImages = getIntent().getStringArrayListExtra(EXTRA_IMAGES_DATAS);
            setAdapter(mImages);
        }
        showImageCount();
    }

    /**
     * Handles clicks from the four views registered in initView.
     */
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.tv_cancel:
            // Cancel closes without saving the selection, unlike back, which saves it first.
            setResult(RESULT_CANCELED);
            finish();
            break;
        case R.id.tv_preview:
            if (mImageAdapter == null) {
                break;
            }
            ArrayList<String> selectedImgs = mImageAdapter.getSelectedImgs();
            // Preview opens at the first selected image and does nothing when no image is
            // selected.
            if (selectedImgs.size() > 0) {
                startToPriview(selectedImgs, 0, title);
            }
            break;
        case R.id.btn_send:
            if (mImageAdapter != null) {
                // An empty selection only shows a toast, and the method returns without a progress
                // dialog or a result.
                if (mImageAdapter.getSelectedImgs() == null || mImageAdapter.getSelectedImgs().size() == 0) {
                    ToastUtil.showMessage(this, getResources().getString(R.string.tips_no_choose_pic));
                    return;
                }
                // The progress dialog stays up until compression finishes, when the callback hides
                // it.
                progressShow(getResources().getString(R.string.processing_image_manage), false);
                MultImageUtils.compressImage(mImageAdapter.getSelectedImgs(), new MultImageUtils.CompressListener() {

                    @Override
                    public void onCompressFinish(ArrayList<String> list) {

                        progressHide();

                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("image_paths", list);

                        ArrayList<Uri> pickedUris = new ArrayList<Uri>();
                        for (int i = 0; i < list.size(); i++) {
                            String path = "file://" + list.get(i);
                            pickedUris.add(Uri.parse(path));
                        }
                        intent.putExtra(Intent.EXTRA_RETURN_RESULT, pickedUris);

                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
            }
            break;
        case R.id.ll_return:
            onBackPressed();
            break;
        }
    }

    /**
     * Nothing runs after layout loading, because all setup happens in loadLayout.
     */
    @Override
    protected void processLogic() {

    }

	/**
	 * Returns null, so this screen reports no page ID.
	 */
	@Override
	public String getPageID() {
		return null;
	}


}
