/*
 * Opens the SQLite file that holds pending local-notification records, and creates the LTPushLocal
 * table the first time the database is opened.
 */
package com.zenmelin.android.channels.Push.LocalPush;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the pending local notifications, one row per pushid in table LTPushLocal.
 */
public class LTPushLocal_SQLOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ltbase_push_local.db";
    private static final int DB_VERSION = 1;

    public LTPushLocal_SQLOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so installs that already have the
        // file never see a column change made here unless DB_VERSION and onUpgrade change with it.
        db.execSQL("CREATE TABLE LTPushLocal (pushid TEXT, notificationid INTEGER, title TEXT, content TEXT, "
                + "subtext TEXT, ticker TEXT, autocancel INTEGER, onlyalertonce INTEGER, visibility INTEGER, "
                + "vibrate INTEGER, lights INTEGER, sound INTEGER, priority INTEGER, commandcontent TEXT, "
                + "command TEXT, pushchannelid TEXT, pushchannelname TEXT, broadcasttime INTEGER, transparentData TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
