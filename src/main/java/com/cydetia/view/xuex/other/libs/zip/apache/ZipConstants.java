package com.cydetia.view.xuex.other.libs.zip.apache;

/**
 * Various constants used throughout the package.
 */
final class ZipConstants {

    /** Length of a short in bytes. */
    static final int SHORT = 2;

    /** Length of an int in bytes. */
    static final int WORD = 4;

    /** Length of a long in bytes. */
    static final int DWORD = 8;
 
    /** Masks a byte to get its value.  */
    static final int BYTE_MASK = 0xFF;
 
    /** value indicating more than 2^16 entries inside the archive */
    static final int ZIP64_MAGIC_SHORT = 0xFFFF;

    /** smallest version number indicating zip64 extensions support */
    static final int ZIP64_MIN_VERSION = 45;
    
    /**
     * Initial ZIP specification version.
     */
    static final int INITIAL_VERSION = 10;

    /** value indicating more than 2^32 bytes inside the archive */
    static final long ZIP64_MAGIC = 0xFFFFFFFFL;

    /**
     * smallest version number indicating data descriptor may follow
     * sizes after compressed data
     */
    static final int DATA_DESCRIPTOR_MIN_VERSION = 20;

    /**
     * Private constructor to prevent instantiation of this
     * utilities class.
     */
    private ZipConstants() { }

}
