/*
 * Carries only a detailID string in a public mutable field.
 */
package com.cydetia.view.xuex.other.model;

public class WeixinWebPageBean {
    /* 记录id */
	public String detailID;
}
