/*
 * Single-method contract for views that redraw themselves when asked.
 */
package com.cydetia.view.xuex.main.callback;

public interface IRefreshView {

    /**
     * 
     * Description: 刷新View
     */
    void refreshView();

}
