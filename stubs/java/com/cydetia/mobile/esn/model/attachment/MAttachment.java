// Stand-in for the maker's model library: a file attached to a feed or comment.
package com.cydetia.mobile.esn.model.attachment;

import java.io.Serializable;

public class MAttachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileID;
	private String fileName;

	public String getFileID() {
		return fileID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
