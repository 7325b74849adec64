package com.cydetia.view.xuex.other.util;

/**
 * App-wide constants.
 */
public class Constants {

    /** CirclePercentView draws the ring at once. */
    public static final int CIRCLE_PERCENT_STATIC = 0;

    /** CirclePercentView animates the ring up to its value. */
    public static final int CIRCLE_PERCENT_DYNAMIC = 1;
}
