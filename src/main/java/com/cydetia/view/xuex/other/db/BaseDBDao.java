/*
 * Opens the SQLite database "xuex.db" and makes instances built on one application context share a
 * single helper. getReadableDatabase and getWritableDatabase first register or look up that shared
 * helper, then delegate to it when it is a different instance. onCreate builds four tables with
 * create-if-not-exists. onUpgrade drops every table named in TABLES and rebuilds them, so stored
 * rows are lost on a version change.
 */
package com.cydetia.view.xuex.other.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app database "xuex.db"; onCreate creates every table the DAOs use.
 */
public class BaseDBDao extends SQLiteOpenHelper {

    public static final String DB_NAME = "xuex.db";
    public static final int DB_VERSION = 1;

    /**
     * Must name the same tables onCreate creates; a table left out here survives an upgrade with
     * its old columns, because onCreate only creates missing tables.
     */
    private static final String[] TABLES = {"cydetia_strange_contact", "cydetia_address_book",
            "cydetia_member_integral", "cydetia_preset_menu"};

    /** The helper whose open database every DAO of the application shares. */
    private static BaseDBDao shared;

    private final Context appContext;

    public BaseDBDao(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        appContext = context.getApplicationContext();
    }

    /**
     * The first registered helper is kept and replaced only by a helper with a different
     * application context; for example, A registers first, and a later B on the same context gets
     * A back.
     */
    private static synchronized BaseDBDao shared(BaseDBDao dao) {
        if (shared == null || shared.appContext != dao.appContext) {
            shared = dao;
        }
        return shared;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        BaseDBDao helper = shared(this);
        // This helper opens a connection of its own only when it is the shared one; otherwise the
        // shared helper's database is returned.
        return helper == this ? super.getReadableDatabase() : helper.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        BaseDBDao helper = shared(this);
        return helper == this ? super.getWritableDatabase() : helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists cydetia_strange_contact (uID TEXT, pID TEXT, pName TEXT, logo TEXT)");
        db.execSQL("create table if not exists cydetia_address_book (uID TEXT, communityID TEXT, pID TEXT, pName TEXT, logo TEXT)");
        db.execSQL("create table if not exists cydetia_member_integral (uID TEXT, personID TEXT, level INTEGER, integral INTEGER)");
        db.execSQL("create table if not exists cydetia_preset_menu (communityID TEXT, mID TEXT, position INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("drop table if exists " + table);
        }
        onCreate(db);
    }
}
