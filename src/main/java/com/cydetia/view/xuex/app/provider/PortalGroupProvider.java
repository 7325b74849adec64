package com.cydetia.view.xuex.app.provider;

/**
 * Portal groups (local store).
 */
public interface PortalGroupProvider {
}
