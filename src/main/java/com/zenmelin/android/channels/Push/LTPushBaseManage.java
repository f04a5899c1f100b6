/*
 * Schedules local notifications for the SDK's push interface. Each added notification is saved to
 * the local store, and a wake-up alarm is set for its broadcast time using a broadcast
 * PendingIntent keyed by its pushId, which LTPushLocalReceiver handles. Removal rebuilds that same
 * PendingIntent, cancels it and deletes the record. Init must run first, because every other
 * method uses the application context it stores.
 */
package com.zenmelin.android.channels.Push;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenmelin.android.channels.Push.LocalPush.LTPushLocalReceiver;
import com.zenmelin.android.channels.Push.LocalPush.LTPushLocalSql;
import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.push.LTPushBase;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Local notifications: each one is stored by pushId and fired by an alarm at its broadcast time,
 * whose receiver posts it. Remote pushes only hand out the Firebase token.
 */
public class LTPushBaseManage extends LTPushBase {
    private Context mContext;

    @Override
    public void Init(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    @Override
    public void LTPushAddLocalNotification(LTPushLocalData data) {
        Logs.i("LTBaseSDKLog", " LTPushAddLocalNotification pushId = " + data.getPushId() + " broadcastTime = " + data.getBroadcastTime());
        LTPushLocalSql.getInstance().savePushData(mContext, data);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads broadcastTime as wall-clock milliseconds and wakes the device. Setting
        // it again with an equal PendingIntent replaces the earlier alarm for that pushId.
        alarmManager.set(AlarmManager.RTC_WAKEUP, data.getBroadcastTime(), getPendingIntent(data.getPushId()));
    }

    @Override
    public void LTPushRemoveLocalPush(String pushId) {
        Logs.i("LTBaseSDKLog", " LTPushRemoveLocalPush pushId = " + pushId);
        PendingIntent pendingIntent = getPendingIntent(pushId);
        ((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
        // Cancelling the PendingIntent as well as the alarm drops it from the system, so a later
        // getPendingIntent for this pushId makes a fresh one.
        pendingIntent.cancel();
        LTPushLocalSql.getInstance().delete(mContext, pushId);
    }

    @Override
    public void LTPushRemoveAllLocalPush() {
        for (LTPushLocalData data : LTPushLocalSql.getInstance().getLTPushLocalAllList(mContext)) {
            LTPushRemoveLocalPush(data.getPushId());
        }
    }

    @Override
    public void LTPushSetPushListener(LTBaseSDKPushListener listener) {
        // The Firebase token is handed over at once, with code 0, when the listener is set.
        listener.LTBaseSDKPushToken(0, FirebaseInstanceId.getInstance().getToken());
    }

    private PendingIntent getPendingIntent(String pushId) {
        Intent intent = new Intent(mContext, LTPushLocalReceiver.class);
        intent.putExtra("pushId", pushId);
        // The request code is pushId.hashCode() and FLAG_UPDATE_CURRENT refreshes the extra, so
        // add and remove for the same pushId build matching PendingIntents.
        return PendingIntent.getBroadcast(mContext, pushId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
