package com.zenmelin.sdk.base.channels;

import android.content.Intent;
import android.content.res.Configuration;

import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A login and payment channel, loaded by LTChannelsManage. The concrete methods only log (or
 * answer null) unless the channel overrides them.
 */
public abstract class LTChannelsBaseInterface {

    public abstract void Init();

    public abstract boolean Login();

    public abstract void SwitchAccount();

    public abstract void Goto_UserCenter();

    public abstract void logout();

    public abstract boolean Pay();

    public abstract boolean Analysis_ChargrInfo(JSONObject jsonObject);

    public abstract boolean isUserCenterEnable();

    public abstract boolean isSwitchAccountEnable();

    public abstract boolean isLogoutEnable();

    public abstract void ShowFloatFrame();

    public abstract void CloseFloatFrame();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void Destroyed();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.i("LTBaseSDKLog", " LTChannelsBaseInterface onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
    }

    public String Channel_Extend(String funName, HashMap<String, Object> map, LTBaseExtendListener listener) {
        Logs.i("LTBaseSDKLog", " LTChannelsBaseInterface Channel_Extend funName = " + funName);
        return null;
    }

    public String Channel_Extend(String... data) {
        Logs.i("LTBaseSDKLog", " LTChannelsBaseInterface Channel_Extend data.length = " + data.length);
        return null;
    }

    public void LoginVerifySuccess() {
        Logs.i("LTBaseSDKLog", " LTChannelsBaseInterface LoginVerifySuccess");
    }

    public void sendRoleInfo(int status, String roleId, String rolename, String extra) {
        Logs.i("LTBaseSDKLog", " LTChannelsBaseInterface sendRoleInfo status = " + status + " ,roleId = " + roleId + " ,rolename = " + rolename + " ,extra = " + extra);
    }
}
