/*
 * Decodes image files into bitmaps close to a target size and converts between drawables, bitmaps
 * and bytes. sampleSize reads only the image bounds and picks a power-of-two sampling step.
 * getSmallerImage uses it with MAX_SIDE and then scales exactly before writing a JPEG.
 * openBigDrawableByPath uses the longer screen side as the limit.
 */
package com.cydetia.view.xuex.other.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers.
 */
public class ImageUtil {

    /** Longest side of an upload picture. */
    public static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy of the image at path to out, down-scaled so neither side exceeds
     * MAX_SIDE. Returns false when the image cannot be read or written.
     */
    public static boolean getSmallerImage(String path, File out) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode loads no pixels and only fills outWidth and outHeight; an
        // unreadable file leaves them non-positive.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return false;
        }
        opts = new BitmapFactory.Options();
        // Sampling alone overshoots. A 3000x2000 image gets sample 2 and decodes to about
        // 1500x1000, which the step below scales to 1280x853.
        opts.inSampleSize = sampleSize(path, MAX_SIDE);
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
            // createScaledBitmap can return the same instance, and recycling it would destroy the
            // bitmap about to be written.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // Missing parent folders are created so that opening the output stream does not fail.
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            // JPEG quality 80; the result is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            return false;
        } finally {
            // Recycled on every path, including failure, so the bitmap is never kept once this
            // method returns.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /** The drawable's bitmap, or the drawable drawn on a new bitmap; null for null. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own bitmap rather than a copy, so recycling the result also
        // affects the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is clamped to 1 for
        // createBitmap to succeed.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** PNG bytes of the bitmap, recycling it afterwards when needRecycle. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * A drawable of the image file at path, down-sampled to about the screen size; null when the
     * file is missing or unreadable.
     */
    public static Drawable openBigDrawableByPath(Context context, String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // The longer screen side is used so the limit does not depend on orientation.
        int screen = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize(path, Math.max(1, screen));
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    private static int sampleSize(String path, int maxSide) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the step while the side halved once more would still reach maxSide, so the
        // decoded long side lands between maxSide and 2×maxSide; maxSide must be positive for the
        // loop to end, and failed bounds give 1.
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }
}
