/*
 * Holds one public fileID string and no other state.
 */
package com.cydetia.view.xuex.other.model;

/**
 * 上传返回值
 */
public class FileRetVo {
	public String fileID;
}
