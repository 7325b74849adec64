/*
 * Stores the list of selected image paths as a single string in ConfigUtil under
 * C_SELECTED_IMAGES, joined with SPILE_REG, and reads it back by splitting on the same separator.
 * ImageListActivity saves the list on back and reads it to show the count.
 */
package com.cydetia.view.xuex.other.component.multimage.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class Util {

    /**
     * Used both as the join text and as the split regular expression. Its characters have no regex
     * meaning, so the split is literal.
     */
    public static String SPILE_REG = "▋▋▋▋";
    /** 
     * 获取选中图片列表
     * @return
     */
    public static ArrayList<String> getSeletedImages(Context mContext){
        ArrayList<String> selectedList = new ArrayList<String>();
        String images = ConfigUtil.getInstance(mContext).get(ConfigUtil.C_SELECTED_IMAGES);
        // Empty pieces are skipped, so a stored empty string gives an empty list.
        if(!TextUtils.isEmpty(images)){
            Log.e("UTIL", "images:" + images);
            String [] imgArr = images.split(SPILE_REG);
            for(String item : imgArr){
                if(!TextUtils.isEmpty(item))selectedList.add(item);
            }
        }
          
        return selectedList;
    }

    /**
     * 保存选择图片的路径
     * 
     * @param imgList
     */
    public static void saveSelectedImags(Context mContext,ArrayList<String> imgList) {
        // A null list leaves the stored value untouched, and an empty list stores an empty string.
        // The separator goes only between items, so a and b give a▋▋▋▋b.
        if (imgList != null) {
            StringBuffer result = new StringBuffer("");
            for (int i = 0; i < imgList.size(); i++) {
                String item = imgList.get(i);
                result.append(item);
                if ((i != imgList.size() - 1)) {
                    result.append(SPILE_REG);
                }
            }
            Log.e("UTIL", result.toString());
            ConfigUtil.getInstance(mContext).save(ConfigUtil.C_SELECTED_IMAGES, result.toString());
        }

    }

    /**
     * 清除已经选择的图片
     */
    public static void clearSelectedImages(Context mContext) {
        ConfigUtil.getInstance(mContext).remove(ConfigUtil.C_SELECTED_IMAGES);
    }

}
