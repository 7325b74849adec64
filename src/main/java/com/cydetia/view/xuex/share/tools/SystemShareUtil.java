/*
 * Copies the shareContent text and the shareImage list from the current Intent to the Intent about
 * to be started, so share data carries over to the next screen; the two wrappers first tag the
 * target with a "from" extra of 2 or 8.
 */
package com.cydetia.view.xuex.share.tools;

import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 系统分享
 */
public class SystemShareUtil {
    
    /** 传递分享数据 */
    public static void transShareBundle(Intent jumpIntent, Intent currentIntent) {
        jumpIntent.putExtra("from", 2);
        transBundle(jumpIntent, currentIntent);
    }
    
    /** 传递分享完成数据 */
    public static void transShareBundleEnd(Intent jumpIntent, Intent currentIntent) {
        jumpIntent.putExtra("from", 8);
        transBundle(jumpIntent, currentIntent);
    }
    
    /** 传递通用数据 */
    public static void transBundle(Intent jumpIntent, Intent currentIntent) {
        // Missing extras come back as null and are copied as null, so the next screen sees the
        // same absence.
        String shareContent= currentIntent.getStringExtra("shareContent");
        ArrayList<Parcelable> shareImage =  currentIntent.getParcelableArrayListExtra("shareImage");
        jumpIntent.putExtra("shareContent", shareContent);
        jumpIntent.putParcelableArrayListExtra("shareImage", shareImage);
    }

    
}
