package com.cydetia.view.xuex.contact.service;

/**
 * Community operations.
 */
public interface CommunityService {
}
