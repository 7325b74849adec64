/*
 * Defines a single request operation that takes a RequestVo and returns an untyped result,
 * implemented by the GET and POST request classes.
 */
package com.cydetia.view.xuex.other.component.net;

import com.cydetia.view.xuex.other.model.RequestVo;

public interface IRequestMethod {
    public Object request(RequestVo requestVo) throws Exception;

}
