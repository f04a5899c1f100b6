/*
 * Custom Application that keeps a static context and starts optional analytics modules by
 * reflection when it is created. init_Analytics passes four fully qualified class names to
 * init_Application. init_Application creates each class through its no-argument constructor and
 * calls its init(Context) method. A module whose class is missing from the build is logged and
 * skipped, so modules can be included or left out without changing this code.
 */
package com.zenmelin.android.channels.analyticsInfo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class Zenmelin_Analytics_Application extends Application
{


    /**
     * Static context, set to this application in onCreate and to the given context by
     * init_Analytics.
     */
    public static Context mZenmelin_Channels_Application = null;

    @Override
    public void onCreate()
    {
        super.onCreate();

        mZenmelin_Channels_Application = this;

        init_Analytics(this);
    }


    public void    init_Analytics(Context context)
    {
        mZenmelin_Channels_Application = context;

        //Track_SDK
        init_Application(context,"com.zenmelin.android.channels.Track.Zenmelin_Track_GlobalApplication","init",new Object[]{Context.class});

        //AppsFlyer_SDK
        init_Application(context,"com.zenmelin.android.channels.AppsFlyer.Zenmelin_AppsFlyer_GlobalApplication","init",new Object[]{Context.class});

        //Adjust_SDK
        init_Application(context,"com.zenmelin.android.channels.Adjust.ZenmeLin_Adjust_GlobalApplication","init",new Object[]{Context.class});

        //TapDB_SDK

        init_Application(context,"com.zenmelin.android.channels.TapDB.Zenmelin_TapDB_GlobalApplication","init",new Object[]{Context.class});
    }


    /**
     * Looks up mMethodName with a single Context parameter and invokes it with mContext on a new
     * instance. Every failure is caught and logged, so application startup continues.
     */
    public void  init_Application(Context mContext ,String class_path,String mMethodName, Object[] param)
    {

        Log.i("LT_Analytics"," Zenmelin_Analytics_Application init_Application mContext："+mContext);

        try
        {
            Class cls = Class.forName(class_path);

            if(cls!=null)
            {
                // Requires an accessible no-argument constructor; otherwise the exception is
                // caught and logged below.
                Object objReturn = cls.newInstance();

                // A missing method throws NoSuchMethodException, which the general Exception
                // handler catches.
                Method method = cls.getMethod(mMethodName, Context.class);

                Log.i("LT_Analytics"," Zenmelin_Analytics_Application init_Application = "+objReturn);

                if(objReturn!=null)
                {
                    method.invoke(objReturn, mContext);
                    Log.i("LT_Analytics"," Zenmelin_Analytics_Application init_Application end ");
                }
            }
        }
        catch (InstantiationException e)
        {
            Log.i("LT_Analytics"," Zenmelin_Analytics_Application InstantiationException e = "+e.getMessage());
        }
        catch (IllegalAccessException e)
        {
            Log.i("LT_Analytics"," Zenmelin_Analytics_Application IllegalAccessException e = "+e.getMessage());
        }
        catch (ClassNotFoundException e)
        {
            Log.i("LT_Analytics"," Zenmelin_Analytics_Application ClassNotFoundException e = "+e.getMessage());
        }
        catch (Exception e)
        {
            Log.i("LT_Analytics"," Zenmelin_Analytics_Application Exception e = "+e.getMessage());
        }

    }
}
