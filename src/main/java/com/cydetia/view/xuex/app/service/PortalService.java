package com.cydetia.view.xuex.app.service;

/**
 * Portal pages.
 */
public interface PortalService {
}
