/*
 * Covers role reporting, sharing and local push jobs after login, each driven through the harness.
 * Results are checked by the replies that reach UnityPlayer, by analytics log lines, or by state
 * the SDK keeps in shared preferences, the collector's role info and the local push table. Sharing
 * goes through a picker dialog whose grid the test reads and taps. Local notifications are checked
 * through Robolectric's alarm and notification manager shadows, firing the scheduled PendingIntent
 * by hand. Each test starts a fresh harness, logs in first and stops the server afterwards.
 */
package com.meldevo.plugin;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.unity3d.player.UnityPlayer;
import com.zenmelin.android.channels.Push.LocalPush.LTPushLocalSql;
import com.zenmelin.android.channels.Share.uidialog.LTBaseShareItemNode;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoleShareAndPushJobsTest {
    private PluginHarness h;

    @Before
    public void login() throws Exception {
        h = PluginHarness.start();
        h.login();
    }

    @After
    public void stop() {
        h.stop();
    }

    /**
     * Thumb and title are always empty; the other fields are placed verbatim, empty strings
     * included, which sendShareRequiredFields relies on.
     */
    private static String share(String type, String flag, String text, String img, String url) {
        return "{\"ShareType\":\"" + type + "\",\"ShareFlag\":\"" + flag + "\",\"ShareText\":\"" + text
                + "\",\"ShareImagePath\":\"" + img + "\",\"ShareThumbImage\":\"\",\"ShareURL\":\"" + url + "\",\"ShareTitle\":\"\"}";
    }

    private void pickTwitter() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        GridView grid = (GridView) dialog.findViewById(LTRhelperUtil.getIdResIDByName(h.activity, "lt_gridview"));
        // The picker must hold exactly one item, of share type 7, the one labelled Twitter; tap
        // reaches it through the grid's item click.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(7, ((LTBaseShareItemNode) grid.getAdapter().getItem(0)).getShareType());
        h.tap("Twitter");
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) h.activity.getSystemService(Context.ALARM_SERVICE));
    }

    private static String note(String key) {
        // TIMEINTERVAL is in seconds: localNotificationFires expects the alarm 60000 ms after the
        // call for a value of 60.
        return "{\"KEY\":\"" + key + "\",\"TITLE\":\"t\",\"MESSAGE\":\"m\",\"TIMEINTERVAL\":60}";
    }

    @Test
    public void uploadPlayerInfoReachesAnalytics() {
        h.call("UploadPlayerInfo", "{\"type\":\"enterGame\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"S\",\"roleLevel\":1}");
        // The enterGame report stores a start-app time above 0 in shared preferences.
        assertTrue((Long) LTSDKSPUtil.get(h.activity, "ltbase_hk_startAppKey", 0L) > 0);
        // Cleared so the next check sees only lines from the createRole report.
        ShadowLog.clear();
        h.call("UploadPlayerInfo", "{\"type\":\"createRole\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"S\"}");
        assertTrue(PluginHarness.log("LT_Analytics").contains("zenmelin_key = registrationRole"));
        ShadowLog.clear();
        h.call("UploadPlayerInfo", "{\"type\":\"levelUp\",\"roleLevel\":10}");
        // A levelUp to 10 logs level10, so the key follows roleLevel.
        assertTrue(PluginHarness.log("LT_Analytics").contains("zenmelin_key = level10"));
    }

    @Test
    public void upLoadGameInfoStoresServer() {
        h.call("UpLoadGameInfo", "{\"serverId\":\"s9\",\"serverName\":\"Nine\"}");
        // The server ID and name are read straight from the collector's role info.
        assertEquals("s9", LTBaseDataCollector.getInstance().getRoleInfo().getServerId());
        assertEquals("Nine", LTBaseDataCollector.getInstance().getRoleInfo().getServerName());
    }

    @Test
    public void imageShareThroughShareBar() throws Exception {
        File image = new File(h.activity.getFilesDir(), "shot.png");
        // An empty file is enough, since only its path is passed and the share goes through the
        // same picker.
        new FileOutputStream(image).close();
        h.call("ImageShare", image.getAbsolutePath());
        pickTwitter();
        assertEquals(7, new JSONObject(h.await("SendShareSuccess", 3000)).getInt("shareType"));
    }

    @Test
    public void sendSharePickerAndTwitter() throws Exception {
        h.call("SendShare", share("0", "text", "Hello", "", ""));
        pickTwitter();
        assertEquals(7, new JSONObject(h.await("SendShareSuccess", 3000)).getInt("shareType"));
        // jniCall is used directly so the started share intent stays queued; h.call would settle,
        // and settling runs and consumes started screens.
        h.service.jniCall("SendShare", share("7", "link", "Hi", "", "go"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(h.activity).peekNextStartedActivityForResult();
        assertEquals(1010150, started.requestCode);
        // Request code 1010150, with ShareText and ShareURL joined with nothing between them: Hi
        // and go give Higo.
        assertEquals("Higo", started.intent.getStringExtra(Intent.EXTRA_TEXT));
        // await runs the queued share screen, after which the success reply arrives.
        assertEquals(7, new JSONObject(h.await("SendShareSuccess", 3000)).getInt("shareType"));
    }

    @Test
    public void sendShareRequiredFields() {
        int before = UnityPlayer.getMessages().size();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Each request lacks something: text with no ShareText, textimage with no image, link with
        // no URL, a request missing the other keys, then a picker request with nothing to share.
        // None may open a dialog or send a message.
        h.call("SendShare", share("7", "text", "", "i", "u"));
        h.call("SendShare", share("7", "textimage", "t", "", "u"));
        h.call("SendShare", share("7", "link", "t", "", ""));
        h.call("SendShare", "{\"ShareType\":\"7\",\"ShareFlag\":\"text\",\"ShareText\":\"t\"}");
        h.call("SendShare", share("0", "text", "", "", ""));
        h.settle(500);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(before, UnityPlayer.getMessages().size());
    }

    @Test
    public void pushTokenIsStable() throws Exception {
        h.call("getPushToken", "{}");
        String token = new JSONObject(h.await("GetPushToken", 3000)).getString("googlePushToken");
        assertFalse(token.isEmpty());
        h.call("getPushToken", "{}");
        // The token must be non-empty and the same on a second request.
        assertEquals(token, new JSONObject(h.await("GetPushToken", 3000)).getString("googlePushToken"));
    }

    @Test
    public void localNotificationFires() throws Exception {
        // Taken before the call; the 5000 ms tolerance below absorbs the settle time.
        long now = System.currentTimeMillis();
        h.call("SetLocalNotification", note("k1"));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(now + 60000, scheduled.get(0).getTriggerAtMs(), 5000);
        assertEquals("m", LTPushLocalSql.getInstance().getLTPushLocal(h.activity, "k1").getContent());
        // Sending the alarm's PendingIntent stands for the alarm going off; idling the main looper
        // lets the notification be posted.
        scheduled.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) h.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("t", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("m", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("ltbase_push_google", n.getChannelId());
        // After firing, the stored k1 entry has no push ID.
        assertNull(LTPushLocalSql.getInstance().getLTPushLocal(h.activity, "k1").getPushId());
    }

    @Test
    public void deleteOneAndClearAll() {
        h.call("SetLocalNotification", note("k1"));
        h.call("SetLocalNotification", note("k2"));
        h.call("DeleteLocalNotificationWithKey", "{\"KEY\":\"k1\"}");
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // Deleting k1 leaves only k2's alarm, found by its pushId extra, and a single table row;
        // clearing all empties both.
        assertEquals("k2", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("pushId"));
        assertEquals(1, LTPushLocalSql.getInstance().getLTPushLocalAllList(h.activity).size());
        assertEquals("k2", LTPushLocalSql.getInstance().getLTPushLocalAllList(h.activity).get(0).getPushId());
        h.call("ClearAllLocalNotification", "{}");
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(LTPushLocalSql.getInstance().getLTPushLocalAllList(h.activity).isEmpty());
    }
}
