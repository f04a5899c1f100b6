/*
 * Abstract contract for a share channel: after Init with the activity, the host forwards each
 * activity lifecycle callback, including onActivityResult and Destroyed, so the channel can follow
 * its own screens. Sharing comes in four overloads that differ by an optional explicit share type
 * and an optional action name for task shares; outcomes come back through LTShareCallback keyed by
 * share type.
 */
package com.zenmelin.sdk.base.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * A share channel, loaded by LTShareLoginChannelsManage; gets the activity's lifecycle.
 */
public abstract class LTBaseShare {

    public abstract void Init(Activity activity);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onNewIntent(Intent intent);

    public abstract void onRestart();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void Destroyed();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void LTBaseSendShare(LTShareParams params, LTShareCallback callback);

    public abstract void LTBaseSendShare(int shareType, LTShareParams params, LTShareCallback callback);

    public abstract void LTBaseSendShareTask(String actName, LTShareParams params, LTShareCallback callback);

    public abstract void LTBaseSendShareTask(int shareType, String actName, LTShareParams params, LTShareCallback callback);
}
