package com.cydetia.view.xuex.app.provider;

/**
 * Portal products (local store).
 */
public interface PortalProductProvider {
}
