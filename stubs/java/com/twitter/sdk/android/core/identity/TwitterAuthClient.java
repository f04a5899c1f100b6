// Stand-in for Twitter Kit's TwitterAuthClient (the real kit is not served here).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient
{
    public static final int REQUEST_CODE = 140;

    private Callback<TwitterSession> mCallback;

    /**
     * Always opens the stub sign-in screen and overwrites any pending callback, whereas Twitter
     * Kit first tries single sign-on through the Twitter app.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback)
    {
        mCallback = callback;
        activity.startActivityForResult(new Intent(activity, OAuthActivity.class), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != REQUEST_CODE || mCallback == null)
        {
            return;
        }
        Callback<TwitterSession> callback = mCallback;
        mCallback = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(OAuthActivity.EXTRA_USER_ID))
        {
            TwitterAuthToken authToken = new TwitterAuthToken(data.getStringExtra(OAuthActivity.EXTRA_TOKEN),
                    data.getStringExtra(OAuthActivity.EXTRA_TOKEN_SECRET));
            TwitterSession session = new TwitterSession(authToken, data.getLongExtra(OAuthActivity.EXTRA_USER_ID, 0L),
                    data.getStringExtra(OAuthActivity.EXTRA_SCREEN_NAME));
            callback.success(new Result<TwitterSession>(session));
        }
        else
        {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }
}
