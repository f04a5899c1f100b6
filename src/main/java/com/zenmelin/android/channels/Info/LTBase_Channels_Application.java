/*
 * An Application that wraps a second Application class, loaded by name through reflection, and
 * forwards lifecycle calls to it. attachBaseContext installs MultiDex, creates the wrapped
 * instance, then calls its setApplication and attachBaseContext methods, passing this wrapper. If
 * the instance cannot be created, the static attachBaseContext hook runs instead, and it only
 * logs. Later callbacks run the superclass method first, then forward to the wrapped instance when
 * one exists. Reflection failures are logged and never thrown.
 */
package com.zenmelin.android.channels.Info;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.Method;

/**
 * 海外JP 扩展Application
 *
 */
public class LTBase_Channels_Application extends Application {
    /**
     * Loaded with Class.forName and built through its no-argument constructor. The methods looked
     * up on it are found with getMethod, so setApplication(Application) and
     * attachBaseContext(Context) must be public, or they are skipped with only a log line.
     */
    private final static String Application_Name = "com.zenmelin.sdk.base.application.LTSdkApplication";
    /**
     * Stays null when loading or construction fails; every forwarding call checks it first.
     */
    private Application mBaseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        Logs.i("LTBaseSDKLog", "LTBase_Channels_Application, onCreate");

        if (mBaseApplication != null) {
            mBaseApplication.onCreate();
        }
        Init(LTBase_Channels_Application.this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //【谷歌官方实现分dex加载】
        MultiDex.install(this);

        Logs.i("LTBaseSDKLog", "LTBase_Channels_Application, attachBaseContext");
        // Guards against creating a second wrapped instance if this method runs again.
        if (mBaseApplication == null) {
            mBaseApplication = (Application) init_Application(Application_Name, "setApplication", new Class[]{Application.class}, this);
        }

        if (mBaseApplication != null) {
            // Passes this wrapper as the context, not the base context.
            Application_invoke(mBaseApplication, Application_Name, "attachBaseContext", new Class[]{Context.class}, LTBase_Channels_Application.this);
        }else {
            attachBaseContext(LTBase_Channels_Application.this, base);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mBaseApplication != null) {
            mBaseApplication.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBaseApplication != null) {
            mBaseApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mBaseApplication != null) {
            mBaseApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mBaseApplication != null) {
            mBaseApplication.onTrimMemory(level);
        }
    }

    /**
     * Static hook that only logs; onCreate calls it after the wrapped onCreate.
     */
    public static void Init(Application mApplication) {
        Logs.i("LTBaseSDKLog", "LTBase_Channels_Application, Init");

    }

    public static void attachBaseContext(Application mApplication, Context base) {
        Logs.i("LTBaseSDKLog", "LTBase_Channels_Application, attachBaseContext");

    }

    /**
     * Returns the new instance even when the named method fails, because Application_invoke
     * handles its own exceptions. It returns null only when loading or construction throws.
     */
    private Object init_Application(String cls_Str, String method_Str, Class<?>[] Par_Class, Object... args) {
        Object ob = null;
        try {
            Class cls = Class.forName(cls_Str);
            if (cls != null) {
                ob = cls.newInstance();
                Application_invoke(ob, cls_Str, method_Str, Par_Class, args);
            }
        } catch (InstantiationException e) {
            Logs.i("LTBaseSDKLog", " LTBase_Channels_Application base InstantiationException e = " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog", " LTBase_Channels_Application base IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog", " LTBase_Channels_Application base ClassNotFoundException e = " + e.getMessage());
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", " LTBase_Channels_Application base Exception e = " + e.getMessage());
        }
        return ob;

    }

    /**
     * 反射调用方法
     *
     * @param ob           调用对象
     * @param cls_Str      类名
     * @param method_Str   方法名
     * @param Par_Class    参数类型
     * @param args         参数
     */
    private void Application_invoke(Object ob, String cls_Str, String method_Str, Class<?>[] Par_Class, Object... args) {
        // The method is resolved by name and parameter types on every call. The invoke is skipped
        // when ob is null. Any failure, including a missing method or an exception thrown inside
        // the invoked method, is logged and swallowed.
        try {
            Class cls = Class.forName(cls_Str); //返回我们需要的类
            if (cls != null) {
                Method method = cls.getMethod(method_Str, Par_Class);
                Logs.i("LTBaseSDKLog", " LTBase_Channels_Application Application_invoke init_Application = " + ob);
                if (ob != null) {
                    method.invoke(ob, args);
                }
            }
        } catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog", " LTBase_Channels_Application Application_invoke IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog", " LTBase_Channels_Application Application_invoke ClassNotFoundException e = " + e.getMessage());
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", " LTBase_Channels_Application Application_invoke Exception e = " + e.getMessage());
        }
    }

}
