/*
 * An Application subclass that stores itself in a static Context field when it is created, so
 * other code can reach an application context without one being passed in. init_Push only logs and
 * sets that same field again. init_Application loads a class by name, creates it with its
 * no-argument constructor, and calls the named method that takes a single Context.
 */
package com.zenmelin.android.channels.Share.Info;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.Method;

public class LTBase_Share_Application extends Application {

    private final String LOG_TAG = "ltshare";
    private final String LOG_MSG = "LTBase_Share_Application >> ";


    /**
     * Null until onCreate runs. After that it refers to this Application.
     */
    public static Context mltbase_Channels_Application;


    @Override
    public void onCreate() {
        super.onCreate();

        mltbase_Channels_Application = this;
        this.init_Push(this);
    }


    public void init_Push(Context mltbase_Channels_Application) {
        Logs.i(LOG_TAG, LOG_MSG + " Share ");
        LTBase_Share_Application.mltbase_Channels_Application = mltbase_Channels_Application;
    }

    /**
     * Every reflection failure is caught and logged, including a missing class, a missing method,
     * or an error thrown by the invoked method, so nothing is thrown back to the caller.
     */
    private void init_Application(Context context, String mClassName, String mmethod, Object[] objects) {
        Log.i(LOG_TAG, LOG_MSG + " init_Application ");
        try {
            Class<?> cls = Class.forName(mClassName);
            if (cls != null) {
                Object mClassObject = cls.newInstance();
                Method mmethods = cls.getMethod(mmethod, Context.class);
                Log.i(LOG_TAG, LOG_MSG + "  init_Application = " + mClassObject);
                if (mClassObject != null) {
                    mmethods.invoke(mClassObject, context);
                }
            }
        } catch (InstantiationException e) {
            Log.i(LOG_TAG, LOG_MSG + "   InstantiationException e = " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.i(LOG_TAG, LOG_MSG + "   IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.i(LOG_TAG, LOG_MSG + "   ClassNotFoundException e = " + e.getMessage());
        } catch (Exception e) {
                Log.i(LOG_TAG, LOG_MSG + "   Exception e = " + e.getMessage());
        }

    }

}
