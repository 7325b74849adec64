/*
 * Shows one of four placeholder states over a list by toggling three children: a spinner, a text
 * line and a reload button. setState is the only method that sets visibility, and it takes each
 * state's text from the fields. setBlankText changes the text on screen only while the blank state
 * is showing. The reload button forwards to the ReloadListener, if one is set, and does not change
 * the state itself.
 */
package com.cydetia.view.xuex.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydetia.view.xuex.other.listener.ReloadListener;

/**
 * Placeholder over a list. States: 0 nothing, 1 blank (the blank text), 2 error (error text and a
 * reload button that calls the ReloadListener), 3 loading (spinner and loading text).
 */
public class HintView extends LinearLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_BLANK = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    private ProgressBar progressBar;
    private TextView textView;
    private Button reloadButton;
    private ReloadListener reloadListener;
    private String blankText = "暂无数据";
    private String errorText = "加载失败，请重试";
    private String loadingText = "正在加载...";
    /**
     * Holds the last value passed to setState; setBlankText reads it to decide whether the visible
     * text needs updating.
     */
    private int state = STATE_NONE;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        // The listener is read at click time, so one set after construction still receives clicks;
        // with none set, a press does nothing.
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.reloadData();
                }
            }
        });
        addView(reloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Uses the same path as later calls so the view starts with the spinner, text and button
        // all hidden.
        setState(STATE_NONE);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setBlankText(String text) {
        blankText = text;
        if (state == STATE_BLANK) {
            // In any other state the new text is only stored and appears at the next
            // setState(STATE_BLANK).
            textView.setText(text);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * For example, setState(2) shows the error text and reload button and hides the spinner;
     * values outside 0..3 hide everything like STATE_NONE but are stored as given and returned by
     * getState.
     */
    public void setState(int state) {
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        reloadButton.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        switch (state) {
            case STATE_BLANK:
                textView.setText(blankText);
                textView.setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                textView.setText(errorText);
                textView.setVisibility(VISIBLE);
                break;
            case STATE_LOADING:
                textView.setText(loadingText);
                textView.setVisibility(VISIBLE);
                break;
            default:
                textView.setText("");
                textView.setVisibility(GONE);
                break;
        }
    }
}
