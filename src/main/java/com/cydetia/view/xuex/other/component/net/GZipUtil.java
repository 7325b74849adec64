/*
 * Reads an Apache HttpClient response body into a String, decompressing it first when the
 * Content-Encoding header mentions gzip.
 */
package com.cydetia.view.xuex.other.component.net;

import com.cydetia.android.base.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

public class GZipUtil {

    public static String getContent(HttpResponse response) throws IllegalStateException, UnsupportedEncodingException,
            IOException {

        String str = null;

        // A null response gives null.
        if (response != null) {

            Header contentEncodingHeader = response.getFirstHeader("Content-Encoding");
            
            // The match is a case-insensitive substring test, so values such as GZIP or x-gzip
            // also take this branch.
            if ((contentEncodingHeader != null) && (!StringUtil.isEmpty(contentEncodingHeader.getValue())) && (contentEncodingHeader.getValue().toLowerCase().indexOf("gzip") > -1)) {

                // The decompressed bytes are collected in a growable 4 KB buffer and decoded as
                // UTF-8 only after the whole stream is read. Multi-byte characters that span two
                // reads therefore stay intact.
                ByteArrayBuffer buffer = new ByteArrayBuffer(4096);
                GZIPInputStream gis = new GZIPInputStream(response.getEntity().getContent());
                byte[] tmp = new byte[4096];
                int readCount = 0;
                
                try {
                    while ((readCount = gis.read(tmp)) != -1) {
                        buffer.append(tmp, 0, readCount);
                    }
                } finally {
                    gis.close();
                }

                str = new String(buffer.toByteArray(), "utf-8");
                
            } else {
                // EntityUtils uses the charset declared by the entity when there is one, and UTF-8
                // otherwise.
                str = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        }

        return str;
    }

}
