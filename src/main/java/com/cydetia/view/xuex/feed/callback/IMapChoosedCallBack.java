/*
 * Callback that receives the location the user chose.
 */
package com.cydetia.view.xuex.feed.callback;

import com.cydetia.mobile.esn.model.feed.MLocation;

/**
 * 选择位置回调接口
 * 
 */

public interface IMapChoosedCallBack {

	public void onChoosed(final MLocation mLocation);

}
