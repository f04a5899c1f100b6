// Stand-in for Twitter Kit's DefaultLogger (the real kit is not served here).
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger
{
    private final int mLevel;

    public DefaultLogger(int level)
    {
        mLevel = level;
    }

    void d(String tag, String msg)
    {
        if (mLevel <= Log.DEBUG)
        {
            Log.d(tag, msg);
        }
    }
}
