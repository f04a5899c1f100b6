/*
 * Stores local push notifications as rows of the LTPushLocal table and reads them back as
 * LTPushLocalData objects. compactValue flattens an object into column values for an insert or
 * update, build turns the cursor's current row back into an object, and the two boolean helpers
 * store each flag as 1 or 0. Each database method opens its own LTPushLocal_SQLOpenHelper on the
 * given Context and closes the database and the helper before it returns, so no connection is
 * shared between calls. The class has no instance fields, so the shared instance only supplies
 * build.
 */
package com.zenmelin.android.channels.Push.LocalPush;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.ArrayList;

public class LTPushLocalSql {

    /**
     * The first null check lets later calls skip the lock; the second, inside the class lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static LTPushLocalSql getInstance() {

        if (LTPushLocalSql.instance != null) {
            return instance;
        }

        synchronized (LTPushLocalSql.class) {
            if (LTPushLocalSql.instance == null) {
                LTPushLocalSql.instance = new LTPushLocalSql();
            }
        }

        return LTPushLocalSql.instance;
    }


    /**
     * Null until the first getInstance call sets it.
     */
    public static LTPushLocalSql instance;

    /**
     * Reads only the row the cursor is on, so the caller must already have moved it to a row.
     * Columns are found by name, so their order in the table does not matter. Flag columns go
     * through inttobol, so only a stored 1 reads back as true.
     */
    public LTPushLocalData build(Cursor cursor) {
        Logs.i("LTBaseSDKLog", " build  cursor = " + cursor.toString());
        int pushid = cursor.getColumnIndex("pushid");
        int notificationid = cursor.getColumnIndex("notificationid");
        int title = cursor.getColumnIndex("title");
        int content = cursor.getColumnIndex("content");
        int subtext = cursor.getColumnIndex("subtext");
        int ticker = cursor.getColumnIndex("ticker");
        int autocancel = cursor.getColumnIndex("autocancel");
        int onlyalertonce = cursor.getColumnIndex("onlyalertonce");
        int visibility = cursor.getColumnIndex("visibility");
        int vibrate = cursor.getColumnIndex("vibrate");
        int lights = cursor.getColumnIndex("lights");
        int sound = cursor.getColumnIndex("sound");
        int priority = cursor.getColumnIndex("priority");
        int commandcontent = cursor.getColumnIndex("commandcontent");
        int command = cursor.getColumnIndex("command");
        int pushchannelid = cursor.getColumnIndex("pushchannelid");
        int pushchannelname = cursor.getColumnIndex("pushchannelname");
        int broadcasttime = cursor.getColumnIndex("broadcasttime");
        int transparentData = cursor.getColumnIndex("transparentData");

        LTPushLocalData pushdata = new LTPushLocalData();
        pushdata.setPushId(cursor.getString(pushid));
        pushdata.setNotificationId(cursor.getLong(notificationid));

        pushdata.setTitle(cursor.getString(title));
        pushdata.setContent(cursor.getString(content));
        pushdata.setSubtext(cursor.getString(subtext));
        pushdata.setTicker(cursor.getString(ticker));
        pushdata.setAutocancel(this.inttobol(cursor.getInt(autocancel)));
        pushdata.setOnlyalertonce(this.inttobol(cursor.getInt(onlyalertonce)));
        pushdata.setVisibility(cursor.getInt(visibility));
        pushdata.setVibrate(this.inttobol(cursor.getInt(vibrate)));
        pushdata.setLights(this.inttobol(cursor.getInt(lights)));
        pushdata.setSound(this.inttobol(cursor.getInt(sound)));
        pushdata.setPriority(cursor.getInt(priority));
        pushdata.setCommandContent(cursor.getString(commandcontent));
        pushdata.setCommand(cursor.getString(command));
        pushdata.setPushChannelID(cursor.getString(pushchannelid));
        pushdata.setPushChannelName(cursor.getString(pushchannelname));
        pushdata.setBroadcastTime(cursor.getLong(broadcasttime));
        pushdata.setTransparentData(cursor.getString(transparentData));

        return pushdata;
    }

    /**
     * Fills the same nineteen columns that build reads, so a saved object reads back with the same
     * values. Booleans are written through boltoint as 1 or 0.
     */
    public ContentValues compactValue(LTPushLocalData pushlocal) {
        ContentValues values = new ContentValues();
        values.put("pushid", pushlocal.getPushId());
        values.put("notificationid", pushlocal.getNotificationId());
        values.put("title", pushlocal.getTitle());
        values.put("content", pushlocal.getContent());
        values.put("subtext", pushlocal.getSubtext());
        values.put("ticker", pushlocal.getTicker());
        values.put("autocancel", this.boltoint(pushlocal.isAutocancel()));
        values.put("onlyalertonce", this.boltoint(pushlocal.isOnlyalertonce()));
        values.put("visibility", pushlocal.getVisibility());
        values.put("vibrate", this.boltoint(pushlocal.isVibrate()));
        values.put("lights", this.boltoint(pushlocal.isLights()));
        values.put("sound", this.boltoint(pushlocal.isSound()));
        values.put("priority", pushlocal.getPriority());
        values.put("commandcontent", pushlocal.getCommandContent());
        values.put("command", pushlocal.getCommand());
        values.put("pushchannelid", pushlocal.getPushChannelID());
        values.put("pushchannelname", pushlocal.getPushChannelName());
        values.put("broadcasttime", pushlocal.getBroadcastTime());
        values.put("transparentData",pushlocal.getTransparentData());
        return values;
    }


    /**
     * Any value other than 1, such as 0, 2 or -1, maps to false.
     */
    private boolean inttobol(int ret) {
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes true as 1 and false as 0, the values inttobol turns back into booleans.
     */
    public int boltoint(boolean ret) {
        if (ret) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Returns every row, or an empty list when the table is empty. The loop starts at moveToFirst
     * and stops at isAfterLast, so an empty cursor adds nothing. The finally block closes the
     * cursor and the helper even when the query throws.
     */
    public ArrayList<LTPushLocalData> getLTPushLocalAllList(Context mcontext) {
        ArrayList<LTPushLocalData> pushlocalarray = new ArrayList<LTPushLocalData>();

        Cursor cursor = null;
        LTPushLocal_SQLOpenHelper baseopenhelper = new LTPushLocal_SQLOpenHelper(mcontext);
        try {
            SQLiteDatabase sqLiteDatabase = baseopenhelper.getReadableDatabase();
            String sql = "select * from " + "LTPushLocal";
            cursor = sqLiteDatabase.rawQuery(sql, null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    pushlocalarray.add(getInstance().build(cursor));
                }
            }
            sqLiteDatabase.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            baseopenhelper.close();
        }
        return pushlocalarray;
    }


    /**
     * 根据传入的pushId 获取对应的消息详情
     * @param mcontext
     * @param pushId
     * @return
     */
    public LTPushLocalData getLTPushLocal(Context mcontext, String pushId) {
        // Starts as an empty object, so a pushId with no matching row returns a blank
        // LTPushLocalData rather than null.
        LTPushLocalData pusheddata = new LTPushLocalData();

        Cursor cursor = null;

        LTPushLocal_SQLOpenHelper baseopenhelper = new LTPushLocal_SQLOpenHelper(mcontext);
        try {
            SQLiteDatabase sqLiteDatabase = baseopenhelper.getReadableDatabase();
            String sql = "select * from " + "LTPushLocal" + " where " + "pushid" + " = ?";
            // String.valueOf turns a null pushId into the text "null", so in that case the query
            // looks for a row whose pushid is that text.
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(pushId)});
            // moveToFirst returns false when nothing matched, and only the first matching row is
            // read.
            if (cursor != null && cursor.moveToFirst()) {
                pusheddata = getInstance().build(cursor);
            }
            sqLiteDatabase.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            baseopenhelper.close();
        }

        return pusheddata;
    }

    /**
     * 根据pushid 删除数据库数据
     *
     * @param mcontext
     * @param pushid
     */
    public void delete(Context mcontext, String pushid) {
        // When LTSDKUtils.isEmpty reports the pushid as empty, no row is deleted, but the database
        // is still opened and closed.
        LTPushLocal_SQLOpenHelper pushLocal_SQLOpenHelper = new LTPushLocal_SQLOpenHelper(mcontext);
        SQLiteDatabase sqLiteDatabase = pushLocal_SQLOpenHelper.getWritableDatabase();

        if (!LTSDKUtils.isEmpty(pushid)) {
            sqLiteDatabase.delete("LTPushLocal", "pushid=?", new String[]{pushid});
        }

        sqLiteDatabase.close();
        pushLocal_SQLOpenHelper.close();
    }

    /**
     * 插入记录，已存在相同pushid时更新
     *
     * @param mcontext
     * @param pushData
     */
    public void savePushData(Context mcontext,LTPushLocalData pushData) {
        // Works as an upsert keyed on pushid: a select first checks for an existing row, then the
        // row is either updated or inserted.
        Logs.i("LTBaseSDKLog", " save  LTPushLocalData = " + pushData.toString());
        LTPushLocal_SQLOpenHelper baseopenhelper = new LTPushLocal_SQLOpenHelper(mcontext);
        SQLiteDatabase sqLiteDatabase = baseopenhelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select * from " + "LTPushLocal" + " where " + "pushid" + " = ?";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(pushData.getPushId())});
            // A count above zero means a row with this pushid exists, and update overwrites every
            // column of each matching row with the values from compactValue. Otherwise insert adds
            // a single new row.
            if (cursor != null && cursor.getCount() > 0) {
                sqLiteDatabase.update("LTPushLocal",compactValue(pushData),"pushid = ?",new String[]{String.valueOf(pushData.getPushId())});
            } else {
                sqLiteDatabase.insert("LTPushLocal", null, compactValue(pushData));
            }
            sqLiteDatabase.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            baseopenhelper.close();
        }

    }


    /**
     * Removes every row with a single statement, so no cursor is needed. It is static, unlike the
     * other database methods.
     */
    @Deprecated
    public static void DeleteAll(Context context) {
        LTPushLocal_SQLOpenHelper baseopenhelper = new LTPushLocal_SQLOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = baseopenhelper.getReadableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM LTPushLocal");
        sqLiteDatabase.close();
        baseopenhelper.close();
    }


}
