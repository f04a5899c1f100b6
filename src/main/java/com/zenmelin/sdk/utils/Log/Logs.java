package com.zenmelin.sdk.utils.Log;

import android.util.Log;

/**
 * SDK logging; both levels go to android.util.Log.i.
 */
public class Logs {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void fi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
