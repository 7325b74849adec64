package com.cydetia.view.xuex.other.exception;

import com.cydetia.mobile.esn.model.common.MError;

/**
 * A file request the server refused; carries the server's error.
 */
public class FileErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    private MError errorVo;

    public FileErrorException() {
        super();
    }

    public MError getErrorVo() {
        return errorVo;
    }

    public void setErrorVo(MError errorVo) {
        this.errorVo = errorVo;
    }
}
