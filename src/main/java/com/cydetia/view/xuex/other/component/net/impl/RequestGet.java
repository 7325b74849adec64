/*
 * Runs one HTTP request described by a RequestVo and turns the response into an object, and
 * RequestPost reuses execute with post set. The URL comes from UrlUtil on the web host. The data
 * map is encoded once and sent either in the query string or as the form body. The connection is
 * disconnected in the finally block whether the call returns or throws.
 */
package com.cydetia.view.xuex.other.component.net.impl;

import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.view.xuex.other.component.net.IRequestMethod;
import com.cydetia.view.xuex.other.component.net.UrlUtil;
import com.cydetia.view.xuex.other.model.RequestVo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * GET request for a RequestVo: the data map goes in the query string. A 2xx body is returned
 * through requestVo.parser (the raw body when it has none); any other status returns the body
 * parsed by requestVo.errorParser (an MError), or throws IOException when there is none.
 */
public class RequestGet implements IRequestMethod {

    @Override
    public Object request(RequestVo requestVo) throws Exception {
        return execute(requestVo, false);
    }

    static Object execute(RequestVo requestVo, boolean post) throws Exception {
        String url = UrlUtil.getRequestUrl(requestVo.context, requestVo.requestUrl);
        String params = BaseHttpProvider.encode(requestVo.requestDataMap);
        if (!post && params.length() > 0) {
            // Appends to any existing query: "host/list?a=1" with params "b=2" becomes
            // "host/list?a=1&b=2", while "host/list" becomes "host/list?b=2".
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Advertises gzip, so below the body is unwrapped when the response Content-Encoding
            // mentions gzip, compared case-insensitively.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            } else {
                conn.setRequestMethod("GET");
            }
            int code = conn.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            // Non-2xx responses carry their body on the error stream, which can be null; a null
            // stream is then passed to read without gzip wrapping.
            InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
            String encoding = conn.getContentEncoding();
            String body = BaseHttpProvider.read(in != null && encoding != null && encoding.toLowerCase().contains("gzip")
                    ? new GZIPInputStream(in) : in);
            if (ok) {
                return requestVo.parser != null ? requestVo.parser.parse(body) : body;
            }
            if (requestVo.errorParser != null) {
                return requestVo.errorParser.parse(body);
            }
            throw new IOException("HTTP " + code + ": " + body);
        } finally {
            conn.disconnect();
        }
    }

}
