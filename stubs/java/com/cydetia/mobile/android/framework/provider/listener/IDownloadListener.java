// Stand-in for the maker's framework library: progress callback for file downloads.
package com.cydetia.mobile.android.framework.provider.listener;

public interface IDownloadListener {

	/** downloaded bytes so far out of total (-1 when the size is unknown). */
	void onProgress(long downloaded, long total);
}
