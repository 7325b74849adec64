package com.cydetia.view.xuex.feed.provider;

/**
 * Nothing in the app calls this provider yet; ProviderFactory hands out its implementation.
 */
public interface NotificationProvider {
}
