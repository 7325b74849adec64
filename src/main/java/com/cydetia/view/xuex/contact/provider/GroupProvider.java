package com.cydetia.view.xuex.contact.provider;

/**
 * Group data.
 */
public interface GroupProvider {
}
