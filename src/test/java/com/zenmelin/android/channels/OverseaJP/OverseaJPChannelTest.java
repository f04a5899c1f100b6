/*
 * Exercises the Japan channel's account page, binds, logins, extend routing, tip dialog, cafe
 * widget and launch-streak logic against the harness. Most tests call Channel_Extend with a
 * listener that appends each answer to got; ext waits until the list grows and parses the new
 * entry, reading status and reset together as a two-character code. User state is read back from
 * the collector's user info after each step. Each test starts its own harness without logging in,
 * so tests that need a user call login first.
 */
package com.zenmelin.android.channels.OverseaJP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bh.sdk.Interface.LTBaseSDK;
import com.meldevo.plugin.PluginHarness;
import com.zenmelin.android.channels.NaverCafeLibrary.LTBase_NaverCafe_Charging;
import com.zenmelin.android.channels.OverseaJP.View.LTBase_OverseaJP_TipDialog;
import com.zenmelin.android.channels.OverseaJP.account.LTBase_OverseaJP_LTAccountWebview;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.account.ui.LTAccountLogin;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static com.zenmelin.android.channels.OverseaJP.LTBase_OverseaJP_Charging.differentDays;
import static com.meldevo.plugin.PluginHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverseaJPChannelTest {
    private PluginHarness h;
    /**
     * Shared by every Channel_Extend call in a test, so indexes into it count calls across the
     * whole test.
     */
    private final List<String> got = new ArrayList<>();
    /**
     * Each entry is the function name, '|', then the arguments joined by commas.
     */
    private final LTBaseExtendListener mL = (f, a) -> got.add(f + "|" + String.join(",", a));

    @Before
    public void up() throws Exception {
        h = PluginHarness.start();
    }

    @After
    public void down() {
        h.stop();
    }

    /** Channel_Extend(name) with the screens run; the listener's JSON answer. */
    private JSONObject ext(String name) throws Exception {
        int n = got.size();
        LTChannelsManage.getInstance().Channel_Extend(name, null, mL);
        h.until(() -> got.size() > n);
        // Parsing from the second character works only when the function name is empty, so the
        // entry is '|' followed by the JSON.
        return new JSONObject(got.get(n).substring(1));
    }

    private static String sr(JSONObject j) throws Exception {
        // Status 0 with reset 0 reads as 00.
        return j.getString("status") + j.getString("reset");
    }

    private static LTUserInfo user() {
        return LTBaseDataCollector.getInstance().getUserInfo();
    }

    @Test
    public void switchPageThirdLoginThenLoginFinishSwitchesAccount() throws Exception {
        // Each row holds the page button, the platform ID its user must carry, and the login-other
        // type that follows.
        for (String[] c : new String[][] {{"GoogleLogin", "0494", "3"}, {"TwitterLogin", "0507", "6"}}) {
            h.call("doChangeAccount", "{}");
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d instanceof LTBase_OverseaJP_LTAccountWebview);
            BridgeWebView w = page();
            JSONObject ans = h.pageLogin(c[0]);
            // The answer comes back through the bridge callback named cb that pageCall registered.
            assertTrue(shadowOf(w).getLastEvaluatedJavascript().startsWith("LTJsBridge_onCallBack('cb','"));
            assertEquals("00", sr(ans));
            JSONObject u = new JSONObject(ans.getString("data"));
            assertEquals(c[1], u.getString("userPlatformId"));
            assertEquals(u.getString("userId"), new JSONObject(h.await("SwitchAccountSuccess", 5000)).getString("uid"));
            assertEquals(Integer.parseInt(c[2]), user().getUserLoginOtherType());
            // The account page is closed after loginFinish.
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void touristBindsGoogleThenTwitterAppendingPlatformIds() throws Exception {
        h.login();
        String id = user().getUserID();
        assertEquals(1, user().getUserType());
        assertEquals("00", sr(ext("GoogleBind")));
        assertEquals(3, user().getUserLoginOtherType());
        // Binding turns the tourist (user type 1) into user type 0, and the login-other type
        // becomes 3 for Google.
        assertEquals(0, user().getUserType());
        // the server already lists 0494; the channel appends it again
        assertEquals("[\"0494\",\"0494\"]", user().getUserBindPlatformId().toString());
        assertEquals("00", sr(ext("TwitterBind")));
        assertEquals(6, user().getUserLoginOtherType());
        // Only one 0494 remains after the second bind, so the duplicate does not carry over;
        // Twitter sets type 6.
        assertEquals("[\"0494\",\"0507\",\"0507\"]", user().getUserBindPlatformId().toString());
        // Binds never change the user ID.
        assertEquals(id, user().getUserID());
    }

    @Test
    public void bindAndLoginFailuresMapToStatusAndReset() throws Exception {
        h.login();
        assertEquals("00", sr(ext("GoogleBind")));
        // A new tourist login gives another user, so binding the same Google account again maps to
        // 13.
        new LTAccountLogin(h.activity).Login_Tourist();
        h.await("OnLoginSuccess", 5000);
        assertEquals("13", sr(ext("GoogleBind"))); // server errorCode 10: already bound elsewhere
        user().setUserID("1");
        assertEquals("03", sr(ext("GoogleBind"))); // server errorCode 13: unlisted code
        ShadowActivity sa = shadowOf(h.activity);
        LTChannelsManage.getInstance().Channel_Extend("GoogleLogin", null, mL);
        Intent i = sa.getNextStartedActivityForResult().intent;
        sa.receiveResult(i, Activity.RESULT_CANCELED, null);
        h.until(() -> got.size() == 4);
        // The Google screen is cancelled by hand instead of run; three bind answers came before
        // it, so its cancel is the fourth entry and maps to 11.
        assertEquals("11", sr(new JSONObject(got.get(3).substring(1))));
    }

    @Test
    public void googleExtendRoutesRevokeAndSignOut() throws Exception {
        assertEquals("00", sr(ext("GoogleLogin")));
        LTBaseSDK sdk = LTBaseSDK.getInstance(h.activity);
        sdk.LTBaseSDKChannelExtend("Other_revokeAccess");
        // An Other_ name is handled by GooglePay's spread, not GoogleLogin's.
        assertFalse(log("LTBaseSDKLog").contains("GoogleLogin Channel_Spreads Other"));
        assertTrue(log("LTBaseSDKLog").contains("GooglePay Channel_Spreads Other"));
        sdk.LTBaseSDKChannelExtend("GLoginMethodName_revokeAccess");
        // revokeAccess answers the listener with -2 as the second entry.
        assertEquals("GoogleLogin|-2", got.get(1));
        sdk.LTBaseSDKChannelExtend("GLoginMethodName_signOut");
        h.await("SDKLogoutSuccess", 3000);
        // signOut sends SDKLogoutSuccess without adding a listener entry.
        assertEquals(2, got.size());
    }

    @Test
    public void activityResultReachesOnlyFlaggedFlowOnce() throws Exception {
        ext("GoogleLogin");
        got.clear();
        LTChannelsManage.getInstance().Channel_Extend("TwitterLogin", null, mL);
        ShadowActivity sa = shadowOf(h.activity);
        Intent t = sa.getNextStartedActivityForResult().intent;
        LTBaseSDK.getInstance(h.activity).onActivityResult(9001, Activity.RESULT_CANCELED, null);
        sa.receiveResult(t, Activity.RESULT_CANCELED, null);
        h.settle(200);
        // Neither the result with code 9001 nor the cancelled Twitter screen adds an entry within
        // the settle.
        assertEquals(new ArrayList<String>(), got);
    }

    @Test
    public void tipDialogShowsTextsSwallowsBackAndConfirmCloses() {
        boolean[] ok = {false};
        LTBase_OverseaJP_TipDialog d = new LTBase_OverseaJP_TipDialog(h.activity, () -> ok[0] = true);
        d.show();
        // Each pair is a view ID and the suffix of its string resource, lt_oversea_jp_tipdialog_
        // plus the suffix.
        String[][] v = {{"tipdialog_title", "title"}, {"tipdialog_content", "content"}, {"tipdialog_btn", "confirmbtn"}};
        for (String[] p : v) {
            String s = LTRhelperUtil.getString(h.activity, "lt_oversea_jp_tipdialog_" + p[1]);
            assertFalse(s.isEmpty());
            assertEquals(s, ((TextView) d.findViewById(LTRhelperUtil.getIdResIDByName(h.activity, p[0]))).getText().toString());
        }
        // Runs ACTION_DOWN then ACTION_UP, a full tracked back press; the dialog must stay open
        // without calling back.
        for (int a = KeyEvent.ACTION_DOWN; a <= KeyEvent.ACTION_UP; a++) {
            d.dispatchKeyEvent(new KeyEvent(0, 0, a, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
        }
        assertTrue(d.isShowing() && !ok[0]);
        d.findViewById(LTRhelperUtil.getIdResIDByName(h.activity, "tipdialog_btn")).performClick();
        assertFalse(d.isShowing());
        assertTrue(ok[0]);
    }

    @Test
    public void naverCafeInitSyncsUserAndWidgetWritesScreenshot() throws Exception {
        h.login();
        // Reset so only lines logged by the cafe are matched.
        ShadowLog.reset();
        LTBase_NaverCafe_Charging cafe = new LTBase_NaverCafe_Charging();
        cafe.Init(h.activity);
        assertTrue(log("GlinkStub").contains("init clientId=ltbaseCafeClient cafeId=1013329"));
        cafe.setNaverCafeInfo(h.activity);
        assertTrue(log("GlinkStub").contains("startHome cafeId=1013329 gameUserId=" + user().getUserID()));
        View root = h.activity.getWindow().getDecorView();
        // Lays out the window at 480 by 800 pixels before the widget click, so the screenshot has
        // a size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "Glink widget", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        File[] f = h.activity.getFilesDir().listFiles((dir, n) -> n.matches("screenshot\\d+\\.png"));
        assertEquals(1, f.length);
        byte[] b = Files.readAllBytes(f[0].toPath());
        // The click writes one file named screenshot plus digits, whose first four bytes must be
        // the start of the PNG signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(b, 4));
    }

    /**
     * GregorianCalendar counts months from 0, so 11 is December and 0 is January.
     */
    private static Date day(int y, int m, int d) {
        return new GregorianCalendar(y, m, d).getTime();
    }

    /**
     * Stores the last launch daysAgo days back and the streak as count, then reports a role so the
     * channel updates the streak.
     */
    private void launch(int daysAgo, int count) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        LTSDKSPUtil.put(h.activity, "ltbase_hk_startAppKey", c.getTimeInMillis());
        LTSDKSPUtil.put(h.activity, "ltbase_hk_continuity_startAppDay_Key", count);
        LTChannelsManage.getInstance().sendRoleInfo(1, "r1", "Hero", "");
    }

    private int sp(String key) {
        // Reads an int from shared preferences, 0 when absent.
        return (int) LTSDKSPUtil.get(h.activity, key, 0);
    }

    @Test
    public void differentDaysAcrossYearsAndLaunchStreakMilestones() {
        // A gap across new year counts 1 day; a leap year spans 366 days, and a century year not
        // divisible by 400 spans 365.
        assertEquals(1, differentDays(day(2023, 11, 31), day(2024, 0, 1)));
        assertEquals(1, differentDays(day(2024, 11, 31), day(2025, 0, 1)));
        assertEquals(366, differentDays(day(2024, 0, 1), day(2025, 0, 1)));
        assertEquals(365, differentDays(day(2100, 0, 1), day(2101, 0, 1)));
        assertEquals(366, differentDays(day(2000, 0, 1), day(2001, 0, 1)));
        String sent = "zenmelin_key = login_day_3";
        launch(1, 2);
        assertEquals(3, sp("ltbase_hk_continuity_startAppDay_Key"));
        assertEquals(1, sp("ltbase_hk_continuitystartApp_LogDay_Key"));
        // Last launch one day back with a streak of 2 gives 3, records 1 under the log-day key and
        // logs login_day_3 once; split with -1 counts occurrences, trailing ones included.
        assertEquals(1, log("LT_Analytics").split(sent, -1).length - 1);
        launch(1, 2);
        assertEquals(3, sp("ltbase_hk_continuity_startAppDay_Key"));
        // Repeating the same setup keeps the streak at 3 and does not log login_day_3 again.
        assertEquals(1, log("LT_Analytics").split(sent, -1).length - 1);
        launch(2, 5);
        // A gap of two days resets the streak to 1, whatever count was stored.
        assertEquals(1, sp("ltbase_hk_continuity_startAppDay_Key"));
    }
}
