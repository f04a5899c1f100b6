/*
 * Abstract contract for a push channel. LTPushManage creates one by reflection and calls Init with
 * the activity. It then forwards listener setup and local notification add, remove-by-id and
 * remove-all calls to it.
 */
package com.zenmelin.sdk.base.push;

import android.app.Activity;

import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;

/**
 * A push channel: local notifications and the push token.
 */
public abstract class LTPushBase {

    public abstract void Init(Activity activity);

    public abstract void LTPushAddLocalNotification(LTPushLocalData data);

    public abstract void LTPushRemoveLocalPush(String pushId);

    public abstract void LTPushRemoveAllLocalPush();

    public abstract void LTPushSetPushListener(LTBaseSDKPushListener listener);
}
