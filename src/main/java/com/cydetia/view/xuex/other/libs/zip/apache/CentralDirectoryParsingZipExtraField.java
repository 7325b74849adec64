package com.cydetia.view.xuex.other.libs.zip.apache;

import java.util.zip.ZipException;

/**
 * Extension that adds the ability to parse data from the central
 * directory.
 */
public interface CentralDirectoryParsingZipExtraField
    extends ZipExtraField {

    /**
     * The central directory data omits the header id and length
     * bytes, so the data array passed to this method starts immediately
     * with the contents of the extra field data field.
     *
     * <p>If the field knows how to parse the local file data it should
     * do so by delegating to parseFromLocalFileData.</p>
     */
    void parseFromCentralDirectoryData(byte[] buffer, int offset, int length)
        throws ZipException;

}
