package com.cydetia.view.xuex.main.ui;

/**
 * 返回键处理的委托，由持有Fragment的页面设置
 */
public interface AttachDelegate {

	/**
	 * 处理返回
	 * 
	 * @return true 表示已处理，页面不再关闭
	 */
	boolean goBack();
}
