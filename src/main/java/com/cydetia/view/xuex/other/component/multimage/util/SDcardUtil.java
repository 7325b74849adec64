/*
 * Checks whether external storage is mounted and whether it has more free space than a given
 * number of megabytes.
 */
package com.cydetia.view.xuex.other.component.multimage.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

public class SDcardUtil {

	public static boolean hasExternalStorage() {
	    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static boolean isAvaiableSpace(int sizeMb){
		boolean ishasSpace = false;
		// An unmounted card gives false without querying StatFs.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String sdcard = Environment.getExternalStorageDirectory().getPath();
			StatFs statFs = new StatFs(sdcard);
			long blockSize = statFs.getBlockSize();
			long blocks = statFs.getAvailableBlocks();
			// Free bytes are divided by 1,048,576 using integer division. For example, 1000 blocks
			// of 4096 bytes give 4,096,000 bytes, which becomes 3 MB. A request for 3 then returns
			// false, because the test below is strictly greater.
			long availableSpare = (blocks*blockSize)/(1024*1024);
			Log.d("剩余空间", "availableSpare = " + availableSpare);
			if(availableSpare > sizeMb) {
				ishasSpace = true;
			}
		}
	
		return ishasSpace;
	}
  
}
