/*
 * Lets a channel's application hand itself over and starts two optional modules. onCreate uses the
 * handed-over application as the context when one was set, otherwise this object. It then starts
 * the analytics module and after it the share module by reflection. A module whose class is
 * missing is logged and skipped.
 */
package com.zenmelin.sdk.base.application;

import android.app.Application;
import android.content.Context;

import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.Method;

/**
 * The SDK's part of the game's application, driven by the channel application: it keeps that
 * application and starts the analytics and share modules with it.
 */
public class LTSdkApplication extends Application {
    private Application mApplication;
    /**
     * Guards attachBaseContext: ContextWrapper refuses a second base context, so only the first
     * call reaches super.
     */
    private boolean mAttached;

    public void setApplication(Application application) {
        Logs.i("LTBaseSDKLog", " LTSdkApplication setApplication = " + application);
        mApplication = application;
    }

    @Override
    public void attachBaseContext(Context base) {
        if (mAttached) {
            return;
        }
        mAttached = true;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logs.i("LTBaseSDKLog", " LTSdkApplication onCreate");
        // setApplication must run before onCreate for the handed-over application to be used.
        Context context = mApplication != null ? mApplication : this;
        init_Application(context, "com.zenmelin.android.channels.analyticsInfo.Zenmelin_Analytics_Application", "init_Analytics");
        init_Application(context, "com.zenmelin.android.channels.Share.Info.LTBase_Share_Application", "init_Push");
    }

    /** Makes a new cls_Str and calls its method_Str(Context); a missing module is only logged. */
    private void init_Application(Context context, String cls_Str, String method_Str) {
        try {
            // The class needs a public no-argument constructor and a public method taking one
            // Context. Any failure, including one thrown by the method itself, is only logged, so
            // the share module still starts when analytics fails.
            Class<?> cls = Class.forName(cls_Str);
            Object ob = cls.newInstance();
            Method method = cls.getMethod(method_Str, Context.class);
            Logs.i("LTBaseSDKLog", " LTSdkApplication init_Application = " + ob);
            method.invoke(ob, context);
        } catch (InstantiationException e) {
            Logs.i("LTBaseSDKLog", " LTSdkApplication InstantiationException e = " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog", " LTSdkApplication IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog", " LTSdkApplication ClassNotFoundException e = " + e.getMessage());
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", " LTSdkApplication Exception e = " + e.getMessage());
        }
    }
}
