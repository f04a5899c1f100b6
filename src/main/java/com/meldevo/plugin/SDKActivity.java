/*
 * The activity that hosts the game and ties it to the SDK. onCreate starts LoginDelegate, and each
 * lifecycle, intent, result and configuration callback calls the superclass first and then the
 * matching LTBaseSDK method.
 */
package com.meldevo.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bh.sdk.Interface.LTBaseSDK;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: starts the SDK through LoginDelegate and forwards its lifecycle to LTBaseSDK.
 */
public class SDKActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init runs before the onCreate forward, so the activity and listener are stored before
        // any manager sees a lifecycle event; the managers themselves start only after the init
        // request succeeds.
        LoginDelegate.getInstance().init(this);
        LTBaseSDK.getInstance(this).onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LTBaseSDK.getInstance(this).onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LTBaseSDK.getInstance(this).onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LTBaseSDK.getInstance(this).onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LTBaseSDK.getInstance(this).onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LTBaseSDK.getInstance(this).onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LTBaseSDK.getInstance(this).onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LTBaseSDK.getInstance(this).onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on, so each manager and the optional module see all
        // results.
        LTBaseSDK.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LTBaseSDK.getInstance(this).onConfigurationChanged(newConfig);
    }
}
