/*
 * Contract each analytics SDK adapter implements: setup with a context, forwarding of the host
 * activity's lifecycle, new-intent and activity-result calls, and SendAnalyticsInfoLog, which
 * sends one event by its log key, a second key and a map of values.
 */
package com.zenmelin.android.channels.analytics.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

/**
 * One analytics SDK: lifecycle forwards and sending one event.
 */
public abstract class Zenmelin_Analytics_Base {
    public abstract void Init(Context mContext);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void Destroyed();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void SendAnalyticsInfoLog(String logKey, String zenmelin_key, HashMap<String, Object> logValue);
}
