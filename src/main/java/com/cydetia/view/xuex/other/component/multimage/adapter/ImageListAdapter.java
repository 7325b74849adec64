/*
 * Backs a GridView of local image file paths, building each square cell in code with a cropped
 * thumbnail and a tick label in the top-right corner. The selection list comes from
 * Util.getSeletedImages at construction and in refreshListAdapter; toggle edits that same list,
 * which getSelectedImgs hands out. A new pick is refused with a toast once the selected count plus
 * haveSelectedCount reaches MAX_COUNT, and each accepted change goes to OnImageSelectedListener.
 * Thumbnails are decoded synchronously in getView at a power-of-two sample size.
 */
package com.cydetia.view.xuex.other.component.multimage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydetia.view.xuex.other.component.multimage.listener.OnImageSelectedListener;
import com.cydetia.view.xuex.other.component.multimage.util.Util;

import java.util.ArrayList;

/**
 * Grid of image paths with a tick per cell. The selection starts from the saved one
 * (Util.getSeletedImages) and may hold at most 9 minus the images chosen elsewhere.
 */
public class ImageListAdapter extends BaseAdapter {

    public static final int MAX_COUNT = 9;

    private Context mContext;
    private ArrayList<String> mImages;
    private ArrayList<String> mSelected;
    private GridView mGridView;
    /**
     * Images chosen outside this grid; they count against MAX_COUNT but are not in mSelected, e.g.
     * 3 here leaves room for 6 more picks.
     */
    private int haveSelectedCount;
    private OnImageSelectedListener mListener;

    public ImageListAdapter(Context context, ArrayList<String> images, GridView gridView, int haveSelectedCount) {
        this.mContext = context;
        this.mGridView = gridView;
        this.haveSelectedCount = haveSelectedCount;
        // A null list becomes empty so getCount returns 0 instead of throwing.
        this.mImages = images != null ? images : new ArrayList<String>();
        this.mSelected = Util.getSeletedImages(context);
    }

    public void setImageSelectedListener(OnImageSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change which cells show ticked.
     */
    public ArrayList<String> getSelectedImgs() {
        return mSelected;
    }

    /**
     * Shows the given paths and re-reads the saved selection.
     */
    public void refreshListAdapter(Context context, ArrayList<String> images) {
        this.mContext = context;
        this.mImages = images != null ? images : new ArrayList<String>();
        // Replaces the list object toggle was editing; a list obtained earlier from
        // getSelectedImgs no longer tracks later taps.
        this.mSelected = Util.getSeletedImages(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public String getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            FrameLayout cell = new FrameLayout(mContext);
            // The size is read only when a cell is created; recycled cells keep their first size
            // even if the grid width changes later.
            int size = cellSize();
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            holder = new Holder();
            holder.image = new ImageView(mContext);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.tick = new TextView(mContext);
            holder.tick.setGravity(Gravity.CENTER);
            holder.tick.setTextColor(Color.WHITE);
            int tickSize = dp(24);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tickSize, tickSize, Gravity.TOP | Gravity.RIGHT);
            lp.setMargins(0, dp(4), dp(4), 0);
            cell.addView(holder.tick, lp);
            cell.setTag(holder);
            convertView = cell;
        } else {
            // Recycled cells reuse their holder; the click listener is reset on every bind so it
            // points at this position's path.
            holder = (Holder) convertView.getTag();
        }
        final String path = mImages.get(position);
        // Decoding runs on the UI thread on every bind, scrolling included; a null result clears
        // the image.
        holder.image.setImageBitmap(decodeThumb(path, cellSize()));
        // Ticks are looked up by path, so duplicate paths in mImages show the same state.
        showTick(holder.tick, mSelected.contains(path));
        final TextView tick = holder.tick;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(path, tick);
            }
        });
        return convertView;
    }

    private void toggle(String path, TextView tick) {
        boolean selected;
        // remove(Object) drops the first equal path.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
            selected = false;
        } else {
            // With haveSelectedCount 2 and 7 picked here, 7 + 2 = 9 reaches the limit and the pick
            // is refused; the toast always shows the total 9, not the remaining room.
            if (mSelected.size() + haveSelectedCount >= MAX_COUNT) {
                Toast.makeText(mContext, "最多选择" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelected.add(path);
            selected = true;
        }
        // Only the tapped cell's tick is redrawn; no notifyDataSetChanged is needed.
        showTick(tick, selected);
        if (mListener != null) {
            mListener.onImageSeleted(path, selected);
        }
    }

    private void showTick(TextView tick, boolean selected) {
        // A check mark on an opaque colour when selected, empty text on half-transparent black
        // otherwise.
        tick.setText(selected ? "\u2713" : "");
        tick.setBackgroundColor(selected ? 0xFF00ACE6 : 0x80000000);
    }

    private int cellSize() {
        // Falls back to 3 columns and the screen width when the grid is null, not yet laid out or
        // reports no column count, e.g. 1080 px over 3 columns gives 360 px cells.
        int columns = mGridView != null && mGridView.getNumColumns() > 0 ? mGridView.getNumColumns() : 3;
        int width = mGridView != null && mGridView.getWidth() > 0 ? mGridView.getWidth()
                : mContext.getResources().getDisplayMetrics().widthPixels;
        // Math.max keeps the size at least 1 px for very narrow widths.
        return Math.max(1, width / columns);
    }

    private int dp(int value) {
        // Adds 0.5 before truncating to round to the nearest pixel.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Decodes a down-sampled copy of the file, null when it cannot be read. */
    private static Bitmap decodeThumb(String path, int size) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample while the next halving still covers the cell both ways, e.g.
        // 4000x3000 with 360 px cells goes 2, 4, 8 and stops since 4000/16 is 250, decoding at
        // 500x375; an unreadable file gives no positive size, so the sample stays 1.
        while (opts.outWidth / (sample * 2) >= size && opts.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        // Fresh options so inJustDecodeBounds is off for the real decode.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Stored as the cell's tag so recycled cells skip rebuilding their views.
     */
    private static class Holder {
        ImageView image;
        TextView tick;
    }
}
