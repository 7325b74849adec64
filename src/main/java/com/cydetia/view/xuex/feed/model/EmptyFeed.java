package com.cydetia.view.xuex.feed.model;

/**
 * 空动态实体类
 * 
 */
public class EmptyFeed {
}
