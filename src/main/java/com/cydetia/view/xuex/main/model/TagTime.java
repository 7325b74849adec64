/*
 * Plain holder pairing a tag name and menu id with a query time, all kept as strings with getters
 * and setters.
 */
package com.cydetia.view.xuex.main.model;

/**
 * 信息标签时间
 * 
 */
public class TagTime  {

    /**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -4832628804994207401L;
	private String tagName; // 标签名称
	private String menuID;// 菜单id
	/**
	 * A string, so any time format the caller uses passes through unchecked.
	 */
	private String queryTime;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	


}
