package com.cydetia.view.xuex.feed.service;

/**
 * Nothing in the app calls this service yet; ServiceFactory hands out its implementation.
 */
public interface FeedActionService {
}
