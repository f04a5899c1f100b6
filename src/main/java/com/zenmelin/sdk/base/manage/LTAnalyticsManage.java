package com.zenmelin.sdk.base.manage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenmelin.android.channels.analytics.base.Zenmelin_Analytics_Base;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

/**
 * Singleton that forwards lifecycle and analytics events to the Adjust module when it is present.
 * Each event key is sent under its Adjust token, the string resource "ltbase_adjust_token_" + key.
 */
public class LTAnalyticsManage {
    private static final String TAG = "LTAnalyticsManage -- ";
    private static final String ANALYTICS_CLASS_NAME = "com.zenmelin.android.channels.Adjust.ZenmeLin_Analytics_Adjust";
    private static final String TOKEN_PREFIX = "ltbase_adjust_token_";
    private static LTAnalyticsManage instance;

    private Zenmelin_Analytics_Base mAnalytics_Base;
    private Activity mActivity;

    private LTAnalyticsManage() {
    }

    public static LTAnalyticsManage getInstance() {
        if (instance == null) {
            synchronized (LTAnalyticsManage.class) {
                if (instance == null) {
                    instance = new LTAnalyticsManage();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        mAnalytics_Base = null;
        try {
            mAnalytics_Base = (Zenmelin_Analytics_Base) Class.forName(ANALYTICS_CLASS_NAME).newInstance();
            mAnalytics_Base.Init(activity);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Logs.i("LTBaseSDKLog", TAG + " init no analytics module, e = " + e);
            mAnalytics_Base = null;
        }
    }

    public void SendAnalyticsInfoLog(String logKey, HashMap<String, Object> logValue) {
        if (mAnalytics_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->SendAnalyticsInfoLog() mAnalytics_Base is NULL!!! logKey = " + logKey);
            return;
        }
        if (LTRhelperUtil.getStringResIDByName(mActivity, TOKEN_PREFIX + logKey) == 0) {
            Logs.i("LTBaseSDKLog", TAG + " SendAnalyticsInfoLog no token for logKey = " + logKey);
            return;
        }
        mAnalytics_Base.SendAnalyticsInfoLog(LTRhelperUtil.getString(mActivity, TOKEN_PREFIX + logKey), logKey, logValue);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mAnalytics_Base != null) mAnalytics_Base.onCreate(savedInstanceState);
    }

    public void onStart() {
        if (mAnalytics_Base != null) mAnalytics_Base.onStart();
    }

    public void onResume() {
        if (mAnalytics_Base != null) mAnalytics_Base.onResume();
    }

    public void onPause() {
        if (mAnalytics_Base != null) mAnalytics_Base.onPause();
    }

    public void onStop() {
        if (mAnalytics_Base != null) mAnalytics_Base.onStop();
    }

    public void onRestart() {
        if (mAnalytics_Base != null) mAnalytics_Base.onRestart();
    }

    public void Destroyed() {
        if (mAnalytics_Base != null) mAnalytics_Base.Destroyed();
    }

    public void onNewIntent(Intent intent) {
        if (mAnalytics_Base != null) mAnalytics_Base.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mAnalytics_Base != null) mAnalytics_Base.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mAnalytics_Base != null) mAnalytics_Base.onConfigurationChanged(newConfig);
    }
}
