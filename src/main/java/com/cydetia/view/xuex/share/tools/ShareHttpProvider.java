/*
 * Adds nothing to BaseHttpProvider beyond a constructor that passes the Context on.
 */
package com.cydetia.view.xuex.share.tools;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;

/**
 * 分享Http接口
 */
public class ShareHttpProvider extends BaseHttpProvider {
    
    public ShareHttpProvider(Context mContext) {
        super(mContext);
    }
    
}
