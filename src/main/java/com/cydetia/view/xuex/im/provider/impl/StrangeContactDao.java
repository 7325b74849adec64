/*
 * Stores and reads contacts that the address-book lookup does not find, in a local table keyed by
 * the logged-in user's uID and the person's pID. Each method opens the database itself and does
 * nothing when it is not open. Entries go in and out as UserInfo objects: the IM user id is
 * converted to a pID on write and back again on read.
 */
package com.cydetia.view.xuex.im.provider.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cydetia.mobile.esn.im.util.IMUserUtil;
import com.cydetia.view.xuex.other.db.BaseDBDao;

import io.rong.imlib.model.UserInfo;

public class StrangeContactDao extends BaseDBDao {
   private String mTableName = "";
   public StrangeContactDao(Context context){
       super(context);
       this.mTableName = "cydetia_strange_contact";
   }
   /**
    * Returns the first matching row as a UserInfo, or null when nothing matches or the database is
    * not open.
    */
   public UserInfo findUserByPid(String uid , String  pid){
       UserInfo userInfo = null;
       SQLiteDatabase db = getReadableDatabase();

       if(db.isOpen()){
           Cursor cursor = db.rawQuery("select distinct pID, pName, logo from "+mTableName+" where uid = ? and pID = ? ",new String[]{uid,pid});
           while (cursor.moveToNext()){
               String pID = cursor.getString(cursor.getColumnIndex("pID"));
               // The stored pID is turned back into the IM user id that UserInfo carries.
               String uID = IMUserUtil.convertPIDToIMUserID(pID);
               String uName = cursor.getString(cursor.getColumnIndex("pName"));
               String uLogo = cursor.getString(cursor.getColumnIndex("logo"));
               userInfo = new UserInfo(uID,uName,Uri.parse(uLogo));
               break;
           }
           cursor.close();
       }
       return userInfo;
   }

    /**
     * Inserts without checking for an existing row. If the insert fails, execSQL throws, and
     * endTransaction then rolls back because setTransactionSuccessful was never reached.
     */
    public boolean insertToUser(String uid , UserInfo userInfo){
        boolean flag = false;
        SQLiteDatabase db = getWritableDatabase();

        if(db.isOpen()){
            db.beginTransaction();
            try{
                // A null userInfo skips the insert but still commits and returns true.
                if(userInfo != null){
                    db.execSQL("insert into " + mTableName + " (uID, pID, pName, logo) values (?, ?, ?, ?)",
                            new String[]{uid, IMUserUtil.convertIMUserIDToPID(userInfo.getUserId()),
                                    userInfo.getName(),userInfo.getPortraitUri().toString()});
                }
                flag = true;
                db.setTransactionSuccessful();
            }finally {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Overwrites the name and logo of the row that matches uid and the converted pID. Returns the
     * number of changed rows, which is 0 when nothing matched or the database is not open.
     * userInfo must not be null.
     */
    public int updateTheUser(String uid ,UserInfo userInfo){
        SQLiteDatabase db = getWritableDatabase();
        int updatedRows = 0;
        if(db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("uID",uid);
            values.put("pID",IMUserUtil.convertIMUserIDToPID(userInfo.getUserId()));
            values.put("pName",userInfo.getName());
            values.put("logo",userInfo.getPortraitUri().toString());
            updatedRows = db.update(mTableName,values,"uID = ? and pID = ?",new String[]{uid,IMUserUtil.convertIMUserIDToPID(userInfo.getUserId())});
        }
        return updatedRows;
    }

    /**
     * Returns true whenever the delete statement ran, whether or not a row matched.
     */
    public boolean deleteTheUser(String uid,UserInfo userInfo){
        boolean flag = false;
        SQLiteDatabase db = getWritableDatabase();
        if(db.isOpen()){
            db.execSQL("delete from " + mTableName + " where uID = ? and pID = ?", new String[]{uid, IMUserUtil.convertIMUserIDToPID(userInfo.getUserId())});
            flag = true;
        }
        return flag;
    }
}
