package com.cydetia.view.xuex.other.component.multimage.listener;

/**
 * Told when an image in the grid is picked or un-picked.
 */
public interface OnImageSelectedListener {
    void onImageSeleted(String path, boolean selected);
}
