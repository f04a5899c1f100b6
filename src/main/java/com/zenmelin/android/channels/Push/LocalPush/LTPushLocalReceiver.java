/*
 * Handles a local-notification alarm. It looks up the stored record by the pushId extra, posts it
 * as a system notification, then deletes the record so it is shown only once.
 */
package com.zenmelin.android.channels.Push.LocalPush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Fired by the alarm of one local notification: posts the stored notification and deletes its
 * record.
 */
public class LTPushLocalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String pushId = intent.getStringExtra("pushId");
        LTPushLocalData data = LTPushLocalSql.getInstance().getLTPushLocal(context, pushId);
        // An empty pushId in the loaded record means nothing is stored for this alarm, for example
        // after the notification was removed, so nothing is posted.
        if (LTSDKUtils.isEmpty(data.getPushId())) {
            Logs.i("LTBaseSDKLog", " LTPushLocalReceiver no record for pushId = " + pushId);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel. Creating a channel that already exists
        // leaves it in place, so repeating this for each post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(data.getPushChannelID(), data.getPushChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, data.getPushChannelID());
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(data.getTitle())
                .setContentText(data.getContent())
                .setSubText(data.getSubtext())
                .setAutoCancel(data.isAutocancel());
        // The notification id is the pushId's hash, so posting the same pushId again replaces the
        // visible notification.
        manager.notify(data.getPushId().hashCode(), builder.build());
        Logs.i("LTBaseSDKLog", " LTPushLocalReceiver posted pushId = " + pushId);
        LTPushLocalSql.getInstance().delete(context, pushId);
    }
}
