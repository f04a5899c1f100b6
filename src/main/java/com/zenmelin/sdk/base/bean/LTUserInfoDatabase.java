package com.zenmelin.sdk.base.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who signed in on this device, one row per userId; "updated" orders them newest first.
 */
public class LTUserInfoDatabase {
    private static final String DB_NAME = "ltbase_user.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "LTUserInfo";

    /**
     * Newest first. onlyLTUser keeps the users marked as user-centre users (userIsLTUser 1);
     * noTourist leaves out tourists (userType 1).
     */
    public static List<LTUserInfo> getUserInfoList(Context context, boolean onlyLTUser, boolean noTourist) {
        List<LTUserInfo> list = new ArrayList<LTUserInfo>();
        List<String> args = new ArrayList<String>();
        StringBuilder sql = new StringBuilder("SELECT * FROM " + TABLE + " WHERE 1 = 1");
        if (onlyLTUser) {
            sql.append(" AND userIsLTUser = ?");
            args.add("1");
        }
        if (noTourist) {
            sql.append(" AND userType != ?");
            args.add("1");
        }
        sql.append(" ORDER BY updated DESC");
        DBHelper helper = new DBHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
            while (cursor.moveToNext()) {
                list.add(build(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return list;
    }

    /** Inserts the user or updates the row with its userId, and makes it the newest. */
    public static void save(Context context, LTUserInfo userInfo) {
        if (userInfo == null || LTSDKUtils.isEmpty(userInfo.getUserID())) {
            Logs.i("LTBaseSDKLog", " LTUserInfoDatabase save: no userId, not saved");
            return;
        }
        DBHelper helper = new DBHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery("SELECT MAX(updated) FROM " + TABLE, null);
            long newest = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            ContentValues values = compactValue(userInfo);
            values.put("updated", Math.max(System.currentTimeMillis(), newest + 1));
            String[] whereArgs = new String[]{userInfo.getUserID()};
            if (db.update(TABLE, values, "userId = ?", whereArgs) == 0) {
                db.insert(TABLE, null, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
    }

    private static ContentValues compactValue(LTUserInfo userInfo) {
        ContentValues values = new ContentValues();
        values.put("userId", userInfo.getUserID());
        values.put("userName", LTSDKUtils.getNotNull(userInfo.getUserName()));
        values.put("userPwd", LTSDKUtils.getNotNull(userInfo.getUserPwd()));
        values.put("userToken", LTSDKUtils.getNotNull(userInfo.getUserToken()));
        values.put("userType", userInfo.getUserType());
        values.put("userLoginType", LTSDKUtils.getNotNull(userInfo.getUserLoginType()));
        values.put("userLoginFlag", userInfo.getUserLoginFlag());
        values.put("userLoginOtherType", userInfo.getUserLoginOtherType());
        values.put("userPlatformId", LTSDKUtils.getNotNull(userInfo.getUserPlatformID()));
        values.put("userBindPlatformId", userInfo.getUserBindPlatformId() == null ? "[]" : userInfo.getUserBindPlatformId().toString());
        values.put("userPhone", LTSDKUtils.getNotNull(userInfo.getUserPhone()));
        values.put("userEmail", LTSDKUtils.getNotNull(userInfo.getUserEmail()));
        values.put("currentUserType", LTSDKUtils.getNotNull(userInfo.getCurrentUserType()));
        values.put("userIsLTUser", userInfo.getUserIsLTUser());
        return values;
    }

    private static LTUserInfo build(Cursor cursor) {
        LTUserInfo userInfo = new LTUserInfo();
        userInfo.setUserID(getString(cursor, "userId"));
        userInfo.setUserName(getString(cursor, "userName"));
        userInfo.setUserPwd(getString(cursor, "userPwd"));
        userInfo.setUserToken(getString(cursor, "userToken"));
        userInfo.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
        userInfo.setUserLoginType(getString(cursor, "userLoginType"));
        userInfo.setUserLoginFlag(cursor.getInt(cursor.getColumnIndex("userLoginFlag")));
        userInfo.setUserLoginOtherType(cursor.getInt(cursor.getColumnIndex("userLoginOtherType")));
        userInfo.setUserPlatformID(getString(cursor, "userPlatformId"));
        try {
            userInfo.setUserBindPlatformId(new JSONArray(getString(cursor, "userBindPlatformId")));
        } catch (JSONException e) {
            userInfo.setUserBindPlatformId(new JSONArray());
        }
        userInfo.setUserPhone(getString(cursor, "userPhone"));
        userInfo.setUserEmail(getString(cursor, "userEmail"));
        userInfo.setCurrentUserType(getString(cursor, "currentUserType"));
        userInfo.setUserIsLTUser(cursor.getInt(cursor.getColumnIndex("userIsLTUser")));
        return userInfo;
    }

    private static String getString(Cursor cursor, String column) {
        return LTSDKUtils.getNotNull(cursor.getString(cursor.getColumnIndex(column)));
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (userId TEXT PRIMARY KEY, userName TEXT, userPwd TEXT, userToken TEXT,"
                    + " userType INTEGER, userLoginType TEXT, userLoginFlag INTEGER, userLoginOtherType INTEGER,"
                    + " userPlatformId TEXT, userBindPlatformId TEXT, userPhone TEXT, userEmail TEXT,"
                    + " currentUserType TEXT, userIsLTUser INTEGER, updated INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
