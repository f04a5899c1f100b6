/*
 * Receives the tweet composer's broadcasts for upload success, upload failure and cancel, and only
 * logs them. On success it reads the tweet id, and on failure it reads the retry intent. No share
 * callback is called, and any other action is ignored.
 */
package com.zenmelin.android.channels.Share.twitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmelin.sdk.utils.Log.Logs;

public class LTShareTwitterResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Logs.fi("ltshare"," LTShareTwitterResultReceiver: start");

        // 如果是分发成功操作
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {

            // 获取 tweetId
            long tweetId = intent.getExtras().getLong("EXTRA_TWEET_ID");

            Logs.fi("ltshare"," UPLOAD_SUCCESS tweetId:" + tweetId);

        }
        else

        // 分发失败
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {


            // The retry intent is only logged and is not sent again.
            Intent retryIntent = intent.getExtras().getParcelable("EXTRA_RETRY_INTENT");
            Logs.fi("ltshare"," UPLOAD_FAILURE retryIntent:" + retryIntent);

        }
        else

        // 分发取消操作
        if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
            Logs.fi("ltshare"," TWEET_COMPOSE_CANCEL ");
        }

    }

}
