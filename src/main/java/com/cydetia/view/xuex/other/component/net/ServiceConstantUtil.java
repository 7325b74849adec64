/*
 * Integer result codes for service calls and for file requests. The FILE_ set repeats values 0 to
 * 3 of the general set, so codes from the two sets compare equal. Only the general set has 4,
 * REQUEST_ERROR_NO_PROT.
 */
package com.cydetia.view.xuex.other.component.net;

/**
 * 业务层常量类
 * 
 * 
 */
public class ServiceConstantUtil {
    public static final int NO_NETWORK = 0;
    /**
     * 正确
     */
    public static final int REQUEST_SUCCESS = 1;
    /**
     * 业务执行错误
     */
    public static final int REQUEST_ERROR = 2;
    /**
     * 本地异常
     */
    public static final int LOCALE_ERROR = 3;
    /**
     * 网络异常
     */
    public static final int REQUEST_ERROR_NO_PROT = 4;


    public static final int FILE_NO_NETWORK = 0;
    /**
     * 正确
     */
    public static final int FILE_REQUEST_SUCCESS = 1;
    /**
     * 业务执行错误
     */
    public static final int FILE_REQUEST_ERROR = 2;
    /**
     * 本地异常
     */
    public static final int FILE_LOCALE_ERROR = 3;

}
