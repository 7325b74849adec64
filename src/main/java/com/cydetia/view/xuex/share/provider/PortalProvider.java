package com.cydetia.view.xuex.share.provider;

import com.cydetia.android.base.exception.AppException;

/**
 * portal接口
 */
public interface PortalProvider {
	
    /** 应用落地页 */
    public void forward(String pageID, String pageType, String targetType, boolean isPreview) throws AppException;
}
