package com.cydetia.view.xuex.contact.service;

/**
 * Group operations.
 */
public interface GroupService {
}
