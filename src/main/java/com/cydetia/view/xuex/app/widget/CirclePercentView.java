package com.cydetia.view.xuex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cydetia.view.xuex.other.util.Constants;

/**
 * A ring showing how many of a group's members have signed in: a grey track, a coloured arc for the
 * signed share and "signed/total" with the percentage in the middle. In dynamic mode the arc grows
 * from zero to its value.
 */
public class CirclePercentView extends View {

	private static final int ANIM_STEPS = 20;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	private int personNum;
	private int signNum;
	/** Sweep angle of the full value, and the one drawn now (less while animating). */
	private float targetAngle;
	private float drawAngle;

	public CirclePercentView(Context context) {
		this(context, null);
	}

	public CirclePercentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(8 * density);
		trackPaint.setColor(Color.parseColor("#E5E5E5"));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(8 * density);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setColor(Color.parseColor("#3AA0E8"));
		textPaint.setColor(Color.parseColor("#333333"));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * density);
	}

	/**
	 * @param personNum members of the group
	 * @param signNum members who signed in
	 * @param type Constants.CIRCLE_PERCENT_DYNAMIC animates the arc, anything else draws it at once
	 */
	public void setProgress(int personNum, int signNum, int type) {
		this.personNum = Math.max(personNum, 0);
		this.signNum = Math.max(Math.min(signNum, this.personNum), 0);
		targetAngle = this.personNum == 0 ? 0f : 360f * this.signNum / this.personNum;
		drawAngle = type == Constants.CIRCLE_PERCENT_DYNAMIC ? 0f : targetAngle;
		invalidate();
	}

	public int getPersonNum() {
		return personNum;
	}

	public int getSignNum() {
		return signNum;
	}

	/**
	 * Signed share in whole percent, 0 for an empty group.
	 */
	public int getPercent() {
		return personNum == 0 ? 0 : signNum * 100 / personNum;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = trackPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2 + stroke / 2;
		float top = (getHeight() - size) / 2 + stroke / 2;
		oval.set(left, top, left + size - stroke, top + size - stroke);

		canvas.drawArc(oval, 0, 360, false, trackPaint);
		if (drawAngle > 0) {
			canvas.drawArc(oval, -90, drawAngle, false, arcPaint);
		}

		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawText(signNum + "/" + personNum, cx, cy, textPaint);
		canvas.drawText(getPercent() + "%", cx, cy + textPaint.getTextSize() * 1.2f, textPaint);

		if (drawAngle < targetAngle) {
			drawAngle = Math.min(targetAngle, drawAngle + targetAngle / ANIM_STEPS);
			postInvalidateDelayed(16);
		}
	}
}
