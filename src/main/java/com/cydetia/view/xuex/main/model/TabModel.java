/*
 * Describes one tab entry built from a PresetMenu. The constructor picks the fragment class from
 * the menu code, and for some codes from the menu content; icon and name are set later through
 * setters. A null tab class means the tab has no fragment class. TabClickDispatcher declares a
 * callback that receives the tab's menu.
 */
package com.cydetia.view.xuex.main.model;

import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.ui.AppPrevFragment;
import com.cydetia.view.xuex.app.ui.AppSubFragment;
import com.cydetia.view.xuex.app.ui.CommonParentFragment;
import com.cydetia.view.xuex.feed.ui.DynamicFragment;
import com.cydetia.view.xuex.im.ui.MessageFragment;
import com.cydetia.view.xuex.main.base.BaseFragment;
import com.cydetia.view.xuex.me.ui.PersonFragment;
import com.cydetia.view.xuex.other.component.webview.ui.WebParentFragment;

/**
 * 
 * Description: 标签栏模型
 * 
 */
public class TabModel {
    private Integer tabIcon;
    private String tabName;
    private Class<? extends BaseFragment> tabClazz;
    private TabClickDispatcher dispatcher;
    private PresetMenu menu;

    /**
     * Description: 根据菜单编码确定标签页对应的Fragment
     * 
     * @param menu
     */
    public TabModel(PresetMenu menu) {
        super();
        // menu must be non-null, since getCode is called on it at once; a null code matches none
        // of the checks and ends up with CommonParentFragment.
        this.menu = menu;
        // These two codes are matched case-sensitively and leave tabClazz null, so getTabClazz
        // returns null for them.
        if ("phone".equals(menu.getCode()) || "sm.menu.signon".equals(menu.getCode())) {
            tabClazz = null;
        }
        else if ("header.bottomMenu.topicPreset".equalsIgnoreCase(menu.getCode())) {
            tabClazz = AppPrevFragment.class;
        }
        else if ("sm.menu.customMainPage".equalsIgnoreCase(menu.getCode())) {
            tabClazz = AppSubFragment.class;
        }
        else if ("header.bottomMenu.presonCenter".equalsIgnoreCase(menu.getCode())) {
            tabClazz = PersonFragment.class;
        }
        else if ("header.bottomMenu.workQ".equalsIgnoreCase(menu.getCode())) {
            tabClazz = DynamicFragment.class;
        }
        else if ("header.bottomMenu.atMe".equalsIgnoreCase(menu.getCode())) {
            tabClazz = MessageFragment.class;
        }
        else if (!("web".equals(menu.getCode())
                || "serviceForm".equals(menu.getCode())
                || "sm.menu.inquiryApp".equals(menu.getCode())
                || "store.menu.shopping".equals(menu.getCode())
                || "unicode:store.menu.crossshopcommoditylist".equals(menu.getCode())
                || "store.menu.jishispaceedit".equals(menu.getCode())
                || "store.menu.myScore".equals(menu.getCode())
                || "store.menu.orderdeal".equals(menu.getCode())
                || "store.menu.shoppingcart".equals(menu.getCode())
                || "common_iconLeft26_serviceForm".equals(menu.getCode())
                || "sm.menu.my.inquiry".equals(menu.getCode())
                || "store.menu.scoreOrderdeal".equals(menu.getCode())
                || "store.menu.score".equals(menu.getCode())
                || "statistical_analysis".equals(menu.getCode()) || "store.menu.shoplist".equals(menu.getCode())
                || "sm.menu.my.orderdeal".equals(menu.getCode()))) {
            tabClazz = CommonParentFragment.class;
        }
        else if(("staff.vendor.example/myPushMessage").equals(menu.getContent())){
            tabClazz = CommonParentFragment.class ; 
        }
        else {
            tabClazz = WebParentFragment.class;
        }

    }

    public Integer getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(Integer tabIcon) {
        this.tabIcon = tabIcon;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public Class<? extends BaseFragment> getTabClazz() {
        return tabClazz;
    }

    /**
     * Overrides the constructor's choice; setMenu later does not recompute tabClazz.
     */
    public void setTabClazz(Class<? extends BaseFragment> tabClazz) {
        this.tabClazz = tabClazz;
    }

    public PresetMenu getMenu() {
        return menu;
    }

    public void setMenu(PresetMenu menu) {
        this.menu = menu;
    }

    public interface TabClickDispatcher {
        public void dispatcher(PresetMenu menu);
    }

}
