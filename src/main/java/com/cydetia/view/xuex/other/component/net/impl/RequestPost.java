package com.cydetia.view.xuex.other.component.net.impl;

import com.cydetia.view.xuex.other.component.net.IRequestMethod;
import com.cydetia.view.xuex.other.model.RequestVo;

/**
 * POST request for a RequestVo: the data map is sent form-urlencoded. Results as in RequestGet.
 */
public class RequestPost implements IRequestMethod {

    @Override
    public Object request(RequestVo requestVo) throws Exception {
        return RequestGet.execute(requestVo, true);
    }
}
