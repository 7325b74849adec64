/*
 * Draws the ImageView content clipped to a circle shrunk by the ring width, then strokes a ring of
 * that width (3dp) in circleColor, white by default. The ring fills the band between the clip
 * circle and the view's inscribed circle, so the picture and ring do not overlap.
 */
package com.cydetia.view.xuex.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image with a coloured ring (cirque) around it.
 */
public class CircleWithCirqueImageView extends ImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float ringWidth;
    private int circleColor = Color.WHITE;

    public CircleWithCirqueImageView(Context context) {
        this(context, null);
    }

    public CircleWithCirqueImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWithCirqueImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converts 3dp to pixels; at density 2 the ring is 6px wide.
        ringWidth = 3 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(circleColor);
    }

    public void setCircleColor(int color) {
        circleColor = color;
        ringPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The shorter half-side is used, so a non-square view gets a centred circle that fits its
        // smaller dimension.
        float radius = Math.min(cx, cy);
        // Before layout the size is zero, and the image is drawn unclipped.
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Save and restore keep the clip limited to the image, so the ring drawn afterwards is not
        // cut off.
        int save = canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, radius - ringWidth, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // The stroke is centred half a width inside the edge; for a 100px view with a 6px ring the
        // clip radius is 44, the stroke centre 47, and the ring covers 44 to 50.
        canvas.drawCircle(cx, cy, radius - ringWidth / 2f, ringPaint);
    }
}
