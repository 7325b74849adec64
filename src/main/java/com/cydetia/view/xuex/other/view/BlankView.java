/*
 * A LinearLayout that centres one wrap-content TextView with the fixed text "暂无数据". Both
 * constructors run the same setup, so the view works when created from code or from an XML layout.
 */
package com.cydetia.view.xuex.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown instead of an empty list: a centred "no data" text.
 */
public class BlankView extends LinearLayout {

    public BlankView(Context context) {
        this(context, null);
    }

    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无数据");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
