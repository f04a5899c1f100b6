// Stand-in for Twitter Kit's TwitterConfig (the real kit is not served here).
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig
{
    final DefaultLogger mLogger;
    final TwitterAuthConfig mAuthConfig;
    final boolean mDebug;

    private TwitterConfig(DefaultLogger logger, TwitterAuthConfig authConfig, boolean debug)
    {
        mLogger = logger;
        mAuthConfig = authConfig;
        mDebug = debug;
    }

    public static class Builder
    {
        private DefaultLogger mLogger;
        private TwitterAuthConfig mAuthConfig;
        private boolean mDebug;

        /**
         * The context is ignored and never checked here, unlike Twitter Kit, whose Builder rejects
         * a null context with an IllegalArgumentException.
         */
        public Builder(Context context)
        {
        }

        public Builder logger(DefaultLogger logger)
        {
            mLogger = logger;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig)
        {
            mAuthConfig = authConfig;
            return this;
        }

        public Builder debug(boolean debug)
        {
            mDebug = debug;
            return this;
        }

        public TwitterConfig build()
        {
            return new TwitterConfig(mLogger, mAuthConfig, mDebug);
        }
    }
}
