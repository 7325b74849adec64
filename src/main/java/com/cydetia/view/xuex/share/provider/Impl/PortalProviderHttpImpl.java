/*
 * Sends a portal forward request as an HTTP POST through BaseHttpProvider.requestPost to the URL
 * from Configuration.getPortalForward, with the four arguments as parameters under their own
 * names.
 */
package com.cydetia.view.xuex.share.provider.Impl;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.main.util.Configuration;
import com.cydetia.view.xuex.share.provider.PortalProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * portalHttp接口实现
 */
public class PortalProviderHttpImpl extends BaseHttpProvider implements PortalProvider {
    
    public PortalProviderHttpImpl(Context mContext) {
        super(mContext);
    }
    
    @Override
    public void forward(String pageID, String pageType, String targetType, boolean isPreview) throws AppException {
        Map<String,Object> param= new HashMap<String,Object>();
        param.put("pageID", pageID);
        param.put("pageType", pageType);
        param.put("targetType", targetType);
        // isPreview goes in boxed as a Boolean; any AppException from requestPost reaches the
        // caller, and no response is returned.
        param.put("isPreview", isPreview);
        requestPost(Configuration.getPortalForward(mContext), param);
        
    }
    
}
