package com.cydetia.view.xuex.contact.provider;

/**
 * Community data.
 */
public interface CommunityProvider {
}
