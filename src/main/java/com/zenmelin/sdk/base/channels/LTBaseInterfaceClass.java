package com.zenmelin.sdk.base.channels;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * An extra module beside the channel (such as the community page) that gets the activity's lifecycle.
 */
public abstract class LTBaseInterfaceClass {

    public abstract void Init(Activity activity);

    public abstract void Destroyed();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
