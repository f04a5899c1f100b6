/*
 * Reads the Adjust app token from the manifest meta-data and starts the Adjust SDK with it. When
 * the context passed in is the Application, it also registers activity lifecycle callbacks so
 * Adjust hears of every activity resume and pause. Each call to init registers another set of
 * callbacks, so repeated calls make each resume and pause reach Adjust once per registration.
 */
package com.zenmelin.android.channels.Adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Starts Adjust at application start (called by name from Zenmelin_Analytics_Application) and
 * tells it when activities resume and pause.
 */
public class ZenmeLin_Adjust_GlobalApplication {
    /**
     * Manifest meta-data name under which the Adjust app token is looked up.
     */
    private static final String LTBase_Meta_AppToken_KEY = "LTBase_adjust_appToken";

    public void init(Context context) {
        String appToken = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // When the application declares no meta-data, metaData is null and the
            // NullPointerException is caught below, so appToken stays null and Adjust is still
            // started with it.
            appToken = applicationInfo.metaData.getString(LTBase_Meta_AppToken_KEY);
        } catch (Exception e) {
            Logs.i("LT_Analytics", "ZenmeLin_Adjust_GlobalApplication >> meta-data e = " + e);
        }
        Logs.i("LT_Analytics", "ZenmeLin_Adjust_GlobalApplication >> init appToken = " + appToken);
        AdjustConfig config = new AdjustConfig(context, appToken, AdjustConfig.ENVIRONMENT_SANDBOX);
        Adjust.onCreate(config);
        // Only an Application can take lifecycle callbacks; with an activity or any other context,
        // Adjust is started but is never told of resumes or pauses.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Fires for every activity of the app, so Adjust tracks whichever screen is in
                    // front.
                    Adjust.onResume();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Adjust.onPause();
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
