package com.cydetia.view.xuex.other.libs.zip.apache;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ZipEncoding tells how a String shall be encoded into a byte[] and
 * how a byte[] is decoded into a String.
 * <p>
 * To be compatible with Java's ZIP API, this class uses the method
 * names from java.nio.charset.Charset instead of calling them
 * getEncoding.
 * </p>
 */
public interface ZipEncoding {
    /**
     * Check, whether the given string may be losslessly encoded using this
     * encoding.
     *
     * @param name A filename or ZIP comment.
     * @return Whether the given name may be encoded with out any losses.
     */
    boolean canEncode(String name);

    /**
     * Encode a filename or a comment to a byte array suitable for
     * storing it to a serialized zip entry.
     *
     * @param name A filename or ZIP comment.
     */
    ByteBuffer encode(String name) throws IOException;

    /**
     * @param data the byte array to decode
     * @return a file name or ZIP comment.
     */
    String decode(byte[] data) throws IOException;
}
