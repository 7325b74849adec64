/*
 * A Button whose setBackgroundColor builds a two-state background: the given colour normally and a
 * darker version of it while pressed, so callers set one colour and get press feedback.
 */
package com.cydetia.view.xuex.other.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

/**
 * Button whose background colour darkens while pressed.
 */
public class TrackBackGroundButton extends Button {

    public TrackBackGroundButton(Context context) {
        super(context);
    }

    public TrackBackGroundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackBackGroundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The text part of the button (the button itself). */
    public TextView getLeftText() {
        return this;
    }

    @Override
    public void setBackgroundColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales the HSV value to 80% and keeps hue and saturation, so a colour with value 1.0
        // gets 0.8 and black stays black.
        hsv[2] *= 0.8f;
        int pressed = Color.HSVToColor(Color.alpha(color), hsv);
        StateListDrawable states = new StateListDrawable();
        // The pressed entry must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        states.addState(new int[]{}, new ColorDrawable(color));
        setBackgroundDrawable(states);
    }
}
