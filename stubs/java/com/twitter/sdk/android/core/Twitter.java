// Stand-in for Twitter Kit's Twitter entry point (the real kit is not served here).
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter
{
    private static volatile TwitterConfig mConfig;

    /** Keeps a config given earlier; otherwise starts with one that has no consumer key. */
    public static void initialize(Context context)
    {
        if (mConfig == null)
        {
            mConfig = new TwitterConfig.Builder(context).build();
        }
    }

    public static void initialize(TwitterConfig config)
    {
        mConfig = config;
        if (config.mLogger != null && config.mDebug)
        {
            config.mLogger.d("Twitter", "initialized, consumer key set: " + (config.mAuthConfig != null));
        }
    }

    /** The auth config of the current initialization, or null (read by the stand-in sign-in screen). */
    public static TwitterAuthConfig getAuthConfig()
    {
        TwitterConfig config = mConfig;
        return config == null ? null : config.mAuthConfig;
    }
}
