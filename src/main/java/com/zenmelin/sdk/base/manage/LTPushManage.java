/*
 * Routes push requests from the rest of the SDK to a single push channel object that init()
 * creates by reflection. That object lives in mPush_Base and serves every later call, so init()
 * must run before any listener or notification call can reach a channel. When creation yields
 * null, every forwarding method stays in its logging no-op branch until a later init() succeeds.
 */
package com.zenmelin.sdk.base.manage;

import android.app.Activity;

import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.push.LTPushBase;
import com.zenmelin.sdk.utils.Log.Logs;


/**
 * Singleton that forwards push calls to the push channel named by the Push Info class, loaded by
 * reflection. While none is loaded, each call only logs and returns.
 */
public class LTPushManage {
    private static final String TAG = "LTPushManage -- ";
    /**
     * Fully qualified name passed to LTChannelsManage.newNamedInstance; the class it names must
     * extend LTPushBase, or the cast in init() throws ClassCastException.
     */
    private static final String BASE_PUSH_CLASS_NAME = "com.zenmelin.android.channels.Push.Info.LTBase_Channels_Info";
    private static LTPushManage instance;

    /**
     * Null until init() gets an instance; a second init() replaces it, and a null result from that
     * call clears it again.
     */
    private LTPushBase mPush_Base;

    private LTPushManage() {
    }

    public static LTPushManage getInstance() {
        // Double-checked lock: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LTPushManage.class) {
                if (instance == null) {
                    instance = new LTPushManage();
                }
            }
        }
        return instance;
    }

    public void init(Activity context) {
        mPush_Base = (LTPushBase) LTChannelsManage.newNamedInstance(BASE_PUSH_CLASS_NAME);
        // The activity reaches the channel only when an instance exists, so a missing channel
        // class leaves the manager in its logging state instead of failing here.
        if (mPush_Base != null)
            mPush_Base.Init(context);
    }

    public void LTPushSetPushListener(LTBaseSDKPushListener listener) {
        if (mPush_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->LTPushSetPushListener() mPush_Base is NULL!!!");
            return;
        }
        mPush_Base.LTPushSetPushListener(listener);
    }

    public void LTPushAddLocalNotification(LTPushLocalData data) {
        if (mPush_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->LTPushAddLocalNotification() mPush_Base is NULL!!!");
            return;
        }
        mPush_Base.LTPushAddLocalNotification(data);
    }

    public void LTPushRemoveLocalPush(String pushId) {
        if (mPush_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->LTPushRemoveLocalPush() mPush_Base is NULL!!!");
            return;
        }
        mPush_Base.LTPushRemoveLocalPush(pushId);
    }

    public void LTPushRemoveAllLocalPush() {
        if (mPush_Base == null) {
            Logs.i("LTBaseSDKLog", TAG + "--->LTPushRemoveAllLocalPush() mPush_Base is NULL!!!");
            return;
        }
        mPush_Base.LTPushRemoveAllLocalPush();
    }
}
