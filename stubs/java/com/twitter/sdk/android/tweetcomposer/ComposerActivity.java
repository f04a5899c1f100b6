// Stand-in for Twitter Kit's ComposerActivity tweet screen (the real kit is not served here).
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Posts at once what it is given: with text or an image it reports UPLOAD_SUCCESS with a tweet id
 * made from the time and the content, with neither it reports TWEET_COMPOSE_CANCEL.
 */
public class ComposerActivity extends Activity
{
    private static final String ACTION_UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
    private static final String ACTION_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        Uri image = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        boolean hasContent = !TextUtils.isEmpty(text) || image != null;
        Intent broadcast;
        if (hasContent)
        {
            long tweetId = (System.currentTimeMillis() << 22) | ((text + "|" + image).hashCode() & 0x3FFFFF);
            Log.i("TwitterStub", "tweet " + tweetId + " text=" + text + " image=" + image);
            broadcast = new Intent(ACTION_UPLOAD_SUCCESS);
            broadcast.putExtra("EXTRA_TWEET_ID", tweetId);
        }
        else
        {
            broadcast = new Intent(ACTION_COMPOSE_CANCEL);
        }
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
        setResult(hasContent ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
