package com.cydetia.view.xuex.other.component.skin;

import android.view.View;

/**
 * A view registered for re-colouring on theme change: type 0 sets its background colour to value,
 * 1 its text colour, 99 refreshes its list adapter.
 */
public class CustomView {

    private View customView;
    private int type;
    private int value;

    public CustomView(View customView, int type, int value) {
        this.customView = customView;
        this.type = type;
        this.value = value;
    }

    public View getCustomView() {
        return customView;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
