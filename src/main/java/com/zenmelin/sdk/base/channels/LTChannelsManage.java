package com.zenmelin.sdk.base.channels;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Singleton that forwards calls to the channel named by the channel info class, loaded by
 * reflection. While none is loaded, each forwarding call only logs (and answers false or null).
 */
public class LTChannelsManage {
    private static final String TAG = "LTChannelsManage -- ";
    private static LTChannelsManage instance;

    private static final String BASE_CHANNELS_CLASS_NAME = "com.zenmelin.android.channels.Info.LTBase_Channels_Info";

    private LTChannelsBaseInterface mCharging_Base;

    private LTChannelsManage() {
    }

    public static LTChannelsManage getInstance() {
        if (instance == null) {
            synchronized (LTChannelsManage.class) {
                if (instance == null) {
                    instance = new LTChannelsManage();
                }
            }
        }
        return instance;
    }

    public void init(Activity context) {
        Logs.i("LTBaseSDKLog", TAG + " init_BaseClass  init+++++++++++++++++++++++++++++");
        mCharging_Base = (LTChannelsBaseInterface) newNamedInstance(BASE_CHANNELS_CLASS_NAME);
        if (mCharging_Base != null)
            mCharging_Base.Init();
    }

    /**
     * Creates the class that an info class names (getPackageName() + "." + getClassName()) through its
     * no-argument constructor, or returns null when either is missing.
     */
    public static Object newNamedInstance(String infoClassName) {
        try {
            Class<?> cls = Class.forName(infoClassName);
            String packagename = (String) cls.getDeclaredMethod("getPackageName").invoke(cls.newInstance());
            String className = (String) cls.getDeclaredMethod("getClassName").invoke(cls.newInstance());
            Logs.i("LTBaseSDKLog", TAG + " init_BaseClass  " + infoClassName + " packageName = " + packagename + " ,className = " + className);
            if (!LTSDKUtils.isEmpty(packagename) && !LTSDKUtils.isEmpty(className)) {
                return Class.forName(packagename + "." + className).newInstance();
            }
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", TAG + " init_BaseClass  " + infoClassName + " e = " + e);
        }
        return null;
    }

    /** The loaded channel's package, "" before a channel is loaded. */
    public String getChannelPackage() {
        return mCharging_Base == null ? "" : mCharging_Base.getClass().getPackage().getName();
    }

    /** The loaded channel's class name without its "Charging" ending, e.g. "LTBase_OverseaJP_". */
    public String getChannelClassPrefix() {
        return mCharging_Base == null ? "" : mCharging_Base.getClass().getSimpleName().replaceAll("Charging$", "");
    }

    public boolean Login() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->Login() mCharging_Base is NULL!!!");
            return false;
        }
        return mCharging_Base.Login();
    }

    public void SwitchAccount() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->SwitchAccount() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.SwitchAccount();
    }

    public void Goto_UserCenter() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->Goto_UserCenter() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.Goto_UserCenter();
    }

    public void logout() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->logout() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.logout();
    }

    public boolean Pay() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->Pay() mCharging_Base is NULL!!!");
            return false;
        }
        return mCharging_Base.Pay();
    }

    public boolean Analysis_ChargrInfo(JSONObject jsonObject) {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->Analysis_ChargrInfo() mCharging_Base is NULL!!!");
            return false;
        }
        return mCharging_Base.Analysis_ChargrInfo(jsonObject);
    }

    public boolean isUserCenterEnable() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->isUserCenterEnable() mCharging_Base is NULL!!!");
            return false;
        }
        return mCharging_Base.isUserCenterEnable();
    }

    public boolean isSwitchAccountEnable() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->isSwitchAccountEnable() mCharging_Base is NULL!!!");
            return false;
        }
        return mCharging_Base.isSwitchAccountEnable();
    }

    public boolean isLogoutEnable() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->isLogoutEnable() mCharging_Base is NULL!!!");
            return false;
        }
        return mCharging_Base.isLogoutEnable();
    }

    public void ShowFloatFrame() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->ShowFloatFrame() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.ShowFloatFrame();
    }

    public void CloseFloatFrame() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->CloseFloatFrame() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.CloseFloatFrame();
    }

    public String Channel_Extend(String funName, HashMap<String, Object> map, LTBaseExtendListener listener) {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->Channel_Extend() mCharging_Base is NULL!!!");
            return null;
        }
        return mCharging_Base.Channel_Extend(funName, map, listener);
    }

    public String Channel_Extend(String... data) {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->Channel_Extend() mCharging_Base is NULL!!!");
            return null;
        }
        return mCharging_Base.Channel_Extend(data);
    }

    public void LoginVerifySuccess() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->LoginVerifySuccess() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.LoginVerifySuccess();
    }

    public void sendRoleInfo(int status, String roleId, String rolename, String extra) {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->sendRoleInfo() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.sendRoleInfo(status, roleId, rolename, extra);
    }

    public void onStart() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->onStart() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onStart();
    }

    public void onResume() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->onResume() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onResume();
    }

    public void onPause() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->onPause() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onPause();
    }

    public void onStop() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->onStop() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onStop();
    }

    public void onRestart() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->onRestart() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->onConfigurationChanged() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->onActivityResult() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onActivityResult(requestCode, resultCode, data);
    }

    public void Destroyed() {
        if (mCharging_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->Destroyed() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.Destroyed();
    }
}
