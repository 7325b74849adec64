package com.cydetia.view.xuex.contact.provider.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydetia.mobile.esn.model.personInfo.MContactPerson;
import com.cydetia.view.xuex.other.db.BaseDBDao;

/**
 * The address book kept on the device (table cydetia_address_book): each row is a contact pID of
 * the owner uID within a community.
 */
public class AddressDao extends BaseDBDao {

	private static final String TABLE = "cydetia_address_book";

	public AddressDao(Context context) {
		super(context);
	}

	/**
	 * The owner's contact with this person id in the community, or null when there is none.
	 */
	public MContactPerson findOnePersonByUid(String uid, String communityID, String personID) {
		if (uid == null || communityID == null || personID == null) {
			return null;
		}
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select pID, pName, logo from " + TABLE
				+ " where uID = ? and communityID = ? and pID = ?", new String[] { uid, communityID, personID });
		try {
			if (cursor.moveToFirst()) {
				MContactPerson person = new MContactPerson();
				person.setpID(cursor.getString(0));
				person.setpName(cursor.getString(1));
				person.setLogo(cursor.getString(2));
				return person;
			}
		} finally {
			cursor.close();
		}
		return null;
	}
}
