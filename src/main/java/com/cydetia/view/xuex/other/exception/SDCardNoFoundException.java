package com.cydetia.view.xuex.other.exception;

/**
 * External storage is missing or cannot be written.
 */
public class SDCardNoFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public SDCardNoFoundException() {
        super("SD card not found");
    }
}
