package com.cydetia.view.xuex.other.libs.zip.apache;

import java.util.zip.ZipException;

/**
 * An extra field of a zip entry that can be read from its local file data.
 */
public interface ZipExtraField {

    /**
     * Populates this field from the local file data, starting at offset, length bytes long.
     */
    void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException;
}
