/*
 * Exercises three parts of the share and push channels under Robolectric: the local push store,
 * Twitter sharing, and the share dialog's grid. The push test saves a notification through the
 * LTPushLocalSql singleton, reads it back, saves it again under the same push id, and deletes it.
 * The Twitter test registers an activity with LTBaseDataCollector and then checks what each share
 * flag launches and what reaches the share callback. The grid test builds the share dialog for a
 * given number of items and reads the column count and icon size from the shown dialog.
 */
package com.zenmelin.android.channels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.meldevo.plugin.PluginHarness;
import com.zenmelin.android.channels.Push.LocalPush.LTPushLocalSql;
import com.zenmelin.android.channels.Share.twitter.LTShareTwitter;
import com.zenmelin.android.channels.Share.uidialog.LTBaseShareDialog;
import com.zenmelin.android.channels.Share.uidialog.LTBaseShareItemNode;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareAndPushRulesTest {

    @Test
    public void pushLocalSqlRoundTrip() {
        // The activity serves only as the Context the push store opens its data with.
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        LTPushLocalSql sql = LTPushLocalSql.getInstance();
        LTPushLocalData d = new LTPushLocalData();
        d.setPushId("p1");
        d.setTitle("t");
        d.setContent("c");
        d.setAutocancel(true);
        d.setSound(true);
        d.setVibrate(false);
        d.setPriority(2);
        d.setPushChannelID("ch");
        // 1234567890123 is above the int maximum of 2147483647, so reading back the same value at
        // the end proves the time is kept as a long without truncation.
        d.setBroadcastTime(1234567890123L);
        sql.savePushData(ctx, d);
        LTPushLocalData r = sql.getLTPushLocal(ctx, "p1");
        assertEquals("t", r.getTitle());
        assertEquals("c", r.getContent());
        assertTrue(r.isAutocancel() && r.isSound() && !r.isVibrate());
        assertEquals(2, r.getPriority());
        assertEquals("ch", r.getPushChannelID());
        assertEquals(1234567890123L, r.getBroadcastTime());
        // Saving under the same push id "p1" again must replace the row, not add one; the list
        // size of 1 checks this.
        d.setTitle("t2");
        d.setAutocancel(false);
        sql.savePushData(ctx, d);
        assertEquals(1, sql.getLTPushLocalAllList(ctx).size());
        r = sql.getLTPushLocal(ctx, "p1");
        assertEquals("t2", r.getTitle());
        assertFalse(r.isAutocancel());
        // An empty push id deletes nothing, so the one saved row is still there.
        sql.delete(ctx, "");
        assertEquals(1, sql.getLTPushLocalAllList(ctx).size());
        sql.delete(ctx, "p1");
        assertTrue(sql.getLTPushLocalAllList(ctx).isEmpty());
        // After deletion the lookup still returns an object, which this line dereferences, but
        // with a null push id.
        assertNull(sql.getLTPushLocal(ctx, "p1").getPushId());
    }

    @Test
    public void twitterShareFlagsAndResults() throws Exception {
        // The content URI checked below takes its authority from this provider, the package name
        // plus ".provider".
        PluginHarness.freshFileProvider();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The share starts its intents from the activity registered here, which is why that
        // activity's shadow records them.
        LTBaseDataCollector.getInstance().setmActivity(a);
        ShadowActivity host = shadowOf(a);
        // Outcomes are kept in call order as "ok<type>" or "fail<type>,<code>" and compared as one
        // list string at the end.
        final List<String> got = new ArrayList<String>();
        LTShareCallback cb = new LTShareCallback() {
            @Override
            public void LTBaseShareSuccess(int type) {
                got.add("ok" + type);
            }

            @Override
            public void LTBaseShareFail(int type, int code) {
                got.add("fail" + type + "," + code);
            }
        };
        LTShareTwitter twitter = new LTShareTwitter();
        // The image file is never written; only its path inside the app's files directory is
        // passed to the share.
        File image = new File(a.getFilesDir(), "a.png");
        for (String flag : new String[]{"text", "textimage", "link"}) {
            twitter.LTBaseSendShare(7, params(flag, "Hi", image.getAbsolutePath()), cb);
            // Each of "text", "textimage" and "link" must start exactly one activity for result,
            // always with request code 1010150.
            ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
            assertEquals(1010150, started.requestCode);
            if (flag.equals("textimage")) {
                // With an image, the path goes out as an EXTRA_STREAM content URI from the app's
                // own provider rather than as a file path.
                Uri uri = started.intent.getParcelableExtra(Intent.EXTRA_STREAM);
                assertEquals("content", uri.getScheme());
                assertEquals(a.getPackageName() + ".provider", uri.getAuthority());
            }
        }
        // Neither "photo" with no image nor an empty flag may start an activity, as the null check
        // at 108 shows.
        twitter.LTBaseSendShare(7, params("photo", "Hi", null), cb);
        twitter.LTBaseSendShare(7, params("", "Hi", null), cb);
        assertNull(host.getNextStartedActivityForResult());
        // The first two results use the share request code; the third uses a different code, 140.
        twitter.onActivityResult(1010150, Activity.RESULT_OK, null);
        twitter.onActivityResult(1010150, Activity.RESULT_CANCELED, null);
        twitter.onActivityResult(140, Activity.RESULT_OK, null);
        // An image path outside the app's files directory stops "textimage" from launching
        // anything.
        twitter.LTBaseSendShare(7, params("textimage", "Hi", "/ltbase_outside/a.png"), cb);
        assertNull(host.getNextStartedActivityForResult());
        // Across the two unlaunched flags, the three results and the outside path, exactly three
        // outcomes arrive: two successes, then a failure with code 0, each carrying the type 7
        // given to the send call.
        assertEquals("[ok7, ok7, fail7,0]", got.toString());
    }

    /**
     * The image path may be null for flags that carry no image.
     */
    private static LTShareParams params(String flag, String text, String image) {
        LTShareParams p = new LTShareParams();
        p.setShareFlag(flag);
        p.setShareText(text);
        p.setShareImagepath(image);
        return p;
    }

    @Test
    public void shareGridColumnsAndIconSize() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Seven items give five columns and 52 for the icon; one item gives one column and 120, so
        // fewer columns mean a larger icon.
        assertEquals(52, iconSize(a, 7));
        assertEquals(120, iconSize(a, 1));
    }

    private static int iconSize(Activity a, int count) {
        ArrayList<LTBaseShareItemNode> nodes = new ArrayList<LTBaseShareItemNode>();
        for (int i = 0; i < count; i++) {
            nodes.add(new LTBaseShareItemNode(LTRhelperUtil.getStringResIDByName(a, "ltshare_twitter"),
                    LTRhelperUtil.getDrawableResIDByName(a, "ltshare_twitter_icon"), 7));
        }
        // reShape shows an AlertDialog with the grid, and the next line fetches the last one
        // shown; no share callback is needed for layout.
        new LTBaseShareDialog(a, null).reShape(a, nodes, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = (GridView) dialog.findViewById(LTRhelperUtil.getIdResIDByName(a, "lt_gridview"));
        // Lets work posted to the main looper run before the column count and the adapter are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The column count is the item count, capped at five.
        assertEquals(Math.min(count, 5), grid.getNumColumns());
        View cell = grid.getAdapter().getView(0, null, grid);
        View icon = cell.findViewById(LTRhelperUtil.getIdResIDByName(a, "lt_imageButton"));
        // Width equals height, so the icon is square and the width alone reports its size.
        assertEquals(icon.getLayoutParams().width, icon.getLayoutParams().height);
        return icon.getLayoutParams().width;
    }
}
