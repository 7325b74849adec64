package com.cydetia.view.xuex.other.component.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 百度推送缓存管理器
 *
 */
public class PushCacheManager {

    /** 缓存文件名 */
    private static final String SP_NAME = "PUSH_CACHE";
    /** 应用ID的key */
    public static final String BD_APPID = "BD_APPID";
    /** 渠道信息的key */
    public static final String BD_CHANNEL_ID = "CHANNEL_ID";
    /** 用户信息的key */
    public static final String BD_USER_ID = "USER_ID";
    
    /** 缓存管理类的单例模式 */
    private static PushCacheManager cacheManger;
    
    /** 重要属性 轻量级存储类 */
    private SharedPreferences sp;
    
    /**
     * 单例模式决定了使用私有的构造
     * @param context 上下文环境
     */
    private PushCacheManager(Context context) {
        // A private preferences file named PUSH_CACHE holds only the SDK ids written after a
        // successful bind.
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * 单例模式
     * @param context 上下文环境
     * @return PushCacheManager 缓存管理器
     */
    public static PushCacheManager getInstance(Context context){
        // The instance keeps the first context it is given. Later calls ignore their context
        // argument.
        if(null == cacheManger){
            cacheManger = new PushCacheManager(context);
        }
        return cacheManger;
    }

    /**
     * 获取AppID
     *
     * @return String 应用APPID
     */
    public String getBDAppID() {
        // Returns null until a successful bind has stored a value.
        return sp.getString(BD_APPID, null);
    }
    /**
     * 存储AppID
     *
     * @param appID 应用APPID
     */
    public void putBDAppID(String appID) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BD_APPID, appID);
        // commit() writes synchronously and blocks until the value is on disk. The value is then
        // readable at once by registPushService, which runs right after the bind.
        editor.commit();
    }
    
    /**
     * 获取渠道信息ID
     *
     * @return String 渠道信息ID
     */
    public String getBDChannelID() {
        return sp.getString(BD_CHANNEL_ID, null);
    }
    /**
     * 存储渠道信息ID
     *
     * @param channelID 渠道信息ID
     */
    public void putBDChannelID(String channelID) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BD_CHANNEL_ID, channelID);
        editor.commit();
    }
    
    /**
     * 获取用户信息ID
     *
     * @return String 用户信息ID
     */
    public String getBDUserID() {
        return sp.getString(BD_USER_ID, null);
    }
    /**
     * 存储用户信息ID
     *
     * @param userID 用户信息ID
     */
    public void putBDUserID(String userID) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BD_USER_ID, userID);
        editor.commit();
    }
    
}
