/*
 * Drives the plug-in's jobs after login the way the game does. Each test sends a job name and JSON
 * through the harness, then reads the replies that reach the UnityPlayer message list by name and
 * checks their codes and fields. setUp starts the harness and logs in before every test, so every
 * job runs with a signed-in user. tearDown clears the billing stub's paid flag and stops the
 * server. Pay tests pass through the age dialog and the tip dialogs that Robolectric's shadows
 * expose; page tests read the web page's last loaded URL and close it through the bridge.
 */
package com.meldevo.plugin;

import android.app.AlertDialog;
import android.app.Dialog;

import com.android.vending.billing.InAppBilling;
import com.unity3d.player.UnityPlayer;
import com.zenmelin.android.channels.OverseaJP.View.LTBase_OverseaJP_PaymentAgeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The pay, gift-code, notice, activity and exit-game jobs as the game calls them after login. */
@RunWith(RobolectricTestRunner.class)
public class PayAndNoticeJobsTest {
    /**
     * Key-value fragment placed at the end of every order; payWithMissingKeyAnswers14 strips it by
     * exact text, so order() must keep it verbatim.
     */
    private static final String URL = ",\"payCallbackURL\":\"http://game.example/pay\"";
    private PluginHarness h;

    @Before
    public void setUp() throws Exception {
        h = PluginHarness.start();
        // Login must follow start, since start only waits for the init reply and the jobs below
        // need a user.
        h.login();
    }

    @After
    public void tearDown() {
        // The paid flag lives on the billing stub, so it is cleared here to keep a paid purchase
        // from reaching the next test.
        InAppBilling.setNextPurchasePaid(false);
        h.stop();
    }

    /**
     * Every order is for price 600 JPY and one item; only the product and order IDs vary, so any
     * difference between orders comes from the product ID.
     */
    private static String order(String product, String orderId) {
        return "{\"roleID\":\"r1\",\"roleName\":\"Hero\",\"serverID\":\"s1\",\"productID\":\"" + product
                + "\",\"price\":\"600\",\"currencyType\":\"JPY\",\"productName\":\"Gems\",\"buyNum\":\"1\","
                + "\"productDesc\":\"gems\",\"orderID\":\"" + orderId + "\"" + URL + "}";
    }

    private static boolean ageShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is the age dialog and still showing; a closed or
        // replaced dialog reads false.
        return d instanceof LTBase_OverseaJP_PaymentAgeDialog && d.isShowing();
    }

    /** Orders, then taps the age button showing age on the dialog that must show. */
    private void pay(String product, String orderId, String age) {
        h.call("makePayWithGoodInfo", order(product, orderId));
        // A null age means the dialog must not appear at all, as on the second paid order in
        // paidOrdersAnswer0AndSendPurchaseLogs.
        assertEquals(age != null, ageShown());
        if (age != null) {
            // tap settles for 300 ms afterwards, so the pay reply may already be in the message
            // list when payReply waits.
            h.tap(age);
        }
    }

    private void payReply(String code, String orderId) throws Exception {
        // await returns only replies after the last one it read, so two payReply calls in one test
        // each get their own reply, in order.
        JSONObject r = new JSONObject(h.await("SDKPayCallBack", 5000));
        assertEquals(code, r.getString("code"));
        assertEquals(orderId, r.getString("orderID"));
        // Only the prefix of pbid is fixed; the rest is not checked.
        assertTrue(r.getString("pbid").startsWith("LT"));
    }

    /**
     * Counts every message ever sent with that FuncName, including ones await already consumed, so
     * callers compare counts before and after a step instead of testing for zero.
     */
    private static int count(String funcName) {
        int n = 0;
        for (String m : UnityPlayer.getMessages()) {
            n += m.contains("\"FuncName\":\"" + funcName + "\"") ? 1 : 0;
        }
        return n;
    }

    private static AlertDialog tip() {
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // Fails at once if the latest alert dialog is closed, so callers get a dialog whose
        // buttons can still be clicked.
        assertTrue(tip.isShowing());
        return tip;
    }

    /** The shown page must be urlEnd; the page then calls closeWebview. */
    private void closePage(String urlEnd) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String url = shadowOf(PluginHarness.page()).getLastLoadedUrl();
        // Checked by suffix only, because the server base URL from start() uses a free port that
        // changes between runs.
        assertTrue(url, url.endsWith(urlEnd));
        h.pageCall("closeWebview", "");
        // The dialog read before the call must itself be dismissed by closeWebview.
        assertFalse(d.isShowing());
    }

    @Test
    public void unpaidOrderAsksAgeThenAnswers12() throws Exception {
        // With the billing stub not set to paid, the order ends with code 12 once an age is
        // chosen.
        pay("jp_gem_600", "game-1", "20歳以上");
        payReply("12", "game-1");
    }

    @Test
    public void paidOrdersAnswer0AndSendPurchaseLogs() throws Exception {
        InAppBilling.setNextPurchasePaid(true);
        pay("jp_gem_600", "game-2", "20歳以上");
        payReply("0", "game-2");
        String sent = PluginHarness.log("LT_Analytics");
        // The first paid order logs purchase and firstPurchase but not secondPurchase; the next
        // paid order adds secondPurchase.
        assertTrue(sent.contains("zenmelin_key = purchase"));
        assertTrue(sent.contains("zenmelin_key = firstPurchase"));
        assertFalse(sent.contains("zenmelin_key = secondPurchase"));
        InAppBilling.setNextPurchasePaid(true);
        // The second order must go through with no age dialog.
        pay("jp_gem_600", "game-3", null);
        payReply("0", "game-3");
        assertTrue(PluginHarness.log("LT_Analytics").contains("zenmelin_key = secondPurchase"));
    }

    @Test
    public void ageCapsStopDearOrders() throws Exception {
        // Baseline count, so the checks below see only what the capped order adds.
        int replies = count("SDKPayCallBack");
        pay("jp_gem_6000", "game-4", "16歳未満");
        AlertDialog tip = tip();
        // The capped order sends no reply while the tip shows.
        assertEquals(replies, count("SDKPayCallBack"));
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the tip and settling releases the reply with code -4 for the same order.
        h.settle(200);
        JSONObject r = new JSONObject(h.await("SDKPayCallBack", 5000));
        assertEquals("-4", r.getString("code"));
        assertEquals("game-4", r.getString("orderID"));
        // The same age band still accepts the cheaper product, ending with the unpaid code 12.
        pay("jp_gem_600", "game-5", "16歳未満");
        payReply("12", "game-5");
        pay("jp_gem_24000", "game-6", "16歳～19歳");
        // Another band with a dearer product shows a new tip; assertNotSame rules out the dialog
        // already confirmed.
        assertNotSame(tip, tip());
    }

    @Test
    public void ageClosedOrNotSavedStillAnswers() throws Exception {
        // Tapping the view labelled × instead of an age still ends the order with code 12.
        pay("jp_gem_600", "game-8", "×");
        payReply("12", "game-8");
        h.call("makePayWithGoodInfo", order("jp_gem_600", "game-9"));
        // Stopping the server between the order and the age tap makes the order end with -3
        // instead of leaving it unanswered.
        h.server.stop();
        h.tap("20歳以上");
        payReply("-3", "game-9");
    }

    @Test
    public void payWithMissingKeyAnswers14() throws Exception {
        // Dropping only the callback URL field makes the order answer 14 before any age dialog
        // opens.
        h.call("makePayWithGoodInfo", order("jp_gem_600", "game-7").replace(URL, ""));
        assertEquals("14", new JSONObject(h.await("SDKPayCallBack", 5000)).getString("code"));
        assertFalse(ageShown());
    }

    @Test
    public void payCurrencyListsTheProps() throws Exception {
        h.call("getPayCurrency", "{}");
        JSONObject r = new JSONObject(h.await("GetPayCurrency", 5000));
        assertEquals("android", r.getString("platform"));
        JSONArray props = r.getJSONArray("props");
        // Three props come back, one of them carrying the package-named gem24000 ID.
        assertEquals(3, props.length());
        assertTrue(props.toString().contains("com.meldevo.plugin.gem24000"));
    }

    @Test
    public void gameNoticePushesEachNotice() throws Exception {
        h.call("doGameNotice", "{}");
        // Each notice arrives as its own PushGameNotice reply; the first carries ID 501 and the
        // next one the title.
        assertEquals("501", new JSONObject(h.await("PushGameNotice", 5000)).getString("noticeId"));
        assertEquals("新イベント開催", new JSONObject(h.await("PushGameNotice", 5000)).getString("noticeTitle"));
    }

    @Test
    public void giftCodeOnceThenServerCode() throws Exception {
        h.call("CheckGiftCode", "{\"giftCode\":\"WELCOME2024\",\"extendParam\":\"x\"}");
        h.await("CheckGiftCodeSuccess", 5000);
        h.call("CheckGiftCode", "{\"giftCode\":\"WELCOME2024\",\"extendParam\":\"x\"}");
        // Redeeming the same code a second time fails with code 3, while a different code without
        // extendParam still succeeds.
        assertEquals(3, new JSONObject(h.await("CheckGiftCodeFaild", 5000)).getInt("code"));
        h.call("CheckGiftCode", "{\"giftCode\":\"SPRINGCAMP\"}");
        h.await("CheckGiftCodeSuccess", 5000);
    }

    @Test
    public void cdnPathFromInit() throws Exception {
        h.call("getUpdateCDNPath", "{}");
        JSONObject r = new JSONObject(h.await("GetUpdateCDNPath", 5000));
        assertEquals("android", r.getString("platform"));
        // The path is compared whole, trailing slash included.
        assertEquals("cdn/jp/1.0.2/", r.getString("cdnPath"));
    }

    @Test
    public void activityDetailsOpenAndClose() throws Exception {
        h.call("openActivityDetils", "{\"activityId\":\"101\"}");
        assertEquals("101", new JSONObject(h.await("OpenSDKActivityDetilsStart", 5000)).getString("activityId"));
        closePage("/page/activity?activityId=101");
        assertEquals("101", new JSONObject(h.await("OpenSDKActivityDetilsClose", 5000)).getString("activityId"));
        // An unknown activity ID sends NoActivityDetils instead of opening a page.
        h.call("openActivityDetils", "{\"activityId\":\"999\"}");
        assertEquals("999", new JSONObject(h.await("NoActivityDetils", 5000)).getString("activityId"));
    }

    @Test
    public void activityNoticeOpenAndClose() {
        h.call("OpenActivityNotice", "{}");
        h.await("OpenSDKNoticeStart", 5000);
        closePage("/page/notice");
        h.await("OpenSDKNoticeClose", 5000);
    }

    @Test
    public void exitGameOnlyOnConfirm() {
        int exits = count("OnClickExitBtn");
        h.call("OpenDialogExitGame", "{}");
        tip().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        h.settle(300);
        // Cancelling sends nothing within the settle; only the positive button sends
        // OnClickExitBtn.
        assertEquals(exits, count("OnClickExitBtn"));
        h.call("OpenDialogExitGame", "{}");
        tip().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        h.await("OnClickExitBtn", 2000);
    }
}
