/*
 * Stores member points rows in the cydetia_member_integral table, each tagged with the current
 * user's uID. Reads and deletes filter on that uID. A lookup reads only the first matching row and
 * returns null when there is none.
 */
package com.cydetia.view.xuex.main.provider.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;
import com.cydetia.view.xuex.other.db.BaseDBDao;

/**
 * 会员积分本地表，按当前用户（uID）区分
 */
public class MemberIntegralDao extends BaseDBDao {

	private static final String TABLE = "cydetia_member_integral";

	public MemberIntegralDao(Context context) {
		super(context);
	}

	/**
	 * 查找某人的积分，没有时返回null
	 */
	public MMemberIntegral findMemberByPid(String uid, String personID) {
		MMemberIntegral member = null;
		SQLiteDatabase db = getReadableDatabase();
		// Both values are bound as parameters; only the first matching row is read.
		Cursor cursor = db.rawQuery("select personID, level, integral from " + TABLE
				+ " where uID = ? and personID = ?", new String[] { uid, personID });
		try {
			if (cursor.moveToFirst()) {
				member = new MMemberIntegral();
				member.setPersonID(cursor.getString(0));
				// The isNull checks keep a SQL NULL level or points value as null rather than a
				// number.
				member.setLevel(cursor.isNull(1) ? null : cursor.getInt(1));
				member.setIntegral(cursor.isNull(2) ? null : cursor.getInt(2));
			}
		} finally {
			cursor.close();
		}
		return member;
	}

	/**
	 * 保存一条积分记录
	 */
	public void insertToMember(String uid, MMemberIntegral member) {
		if (member == null) {
			return;
		}
		SQLiteDatabase db = getWritableDatabase();
		// A plain insert with no existence check: saving the same person twice adds a second row,
		// and findMemberByPid then returns only the first row it meets.
		db.execSQL("insert into " + TABLE + " (uID, personID, level, integral) values (?, ?, ?, ?)",
				new Object[] { uid, member.getPersonID(), member.getLevel(), member.getIntegral() });
	}

	/**
	 * 删除当前用户的全部积分记录
	 */
	public void deleteAllMember(String uid) {
		SQLiteDatabase db = getWritableDatabase();
		// Removes every row for this uID, leaving other users' rows untouched.
		db.execSQL("delete from " + TABLE + " where uID = ?", new Object[] { uid });
	}
}
