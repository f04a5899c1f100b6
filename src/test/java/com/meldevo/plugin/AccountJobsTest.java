package com.meldevo.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.AdjustTestOptions;
import com.unity3d.player.UnityPlayer;
import com.zenmelin.android.channels.Share.Info.LTBase_Share_Application;
import com.zenmelin.android.channels.analyticsInfo.Zenmelin_Analytics_Application;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.stub.server.LTStubServer;
import com.zenmelin.utils.jsbridge.BridgeWebView;
import java.lang.reflect.Field;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenmelin.sdk.base.utils.LTSDKUtils.WebViewDataDeCode;
import static com.zenmelin.sdk.base.utils.LTSDKUtils.WebViewDataEnCode;

/** The account jobs through SDKService.jniCall against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private PluginHarness h;

    @After
    public void stop() {
        if (h != null) {
            h.stop();
        }
    }

    private static JSONObject j(String s) throws Exception {
        return new JSONObject(s);
    }

    private JSONObject login() throws Exception {
        h.call("doLogin", "{}");
        return j(h.await("OnLoginSuccess", 5000));
    }

    private static BridgeWebView page() {
        Dialog d = ShadowDialog.getLatestDialog();
        return (BridgeWebView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The jsondata of the first reply named func from index from on. */
    private static String reply(int from, String func) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            List<String> m = UnityPlayer.getMessages();
            for (int i = from; i < m.size(); i++) {
                if (func.equals(j(m.get(i)).getString("FuncName"))) {
                    return j(m.get(i)).getString("jsondata");
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + func);
    }

    @Test
    public void applicationStartsSdkAnalyticsShareAndAdjust() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, Zenmelin_Analytics_Application.mZenmelin_Channels_Application);
        assertSame(app, LTBase_Share_Application.mltbase_Channels_Application);
        // Adjust needs the manifest's INTERNET permission, which a device grants at install and
        // Robolectric does not: grant it and start the application again, offline so nothing is sent.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Adjust.setOfflineMode(true);
        app.onCreate();
        Field handler = AdjustInstance.class.getDeclaredField("activityHandler");
        handler.setAccessible(true);
        Object started = handler.get(Adjust.getDefaultInstance());
        AdjustTestOptions reset = new AdjustTestOptions();
        reset.teardown = true;
        reset.context = app;
        Adjust.setTestOptions(reset);
        assertNotNull(started);
    }

    @Test
    public void initSucceedsAndFailsWithoutServer() throws Exception {
        int n = UnityPlayer.getMessages().size();
        h = PluginHarness.start();
        assertEquals("0", j(reply(n, "OnSDKInitSuccess")).getString("initCode"));
        LTStubServer dead = LTStubServer.start(0);
        String url = dead.baseUrl();
        dead.stop();
        PluginHarness.setMetaData("LTBase_server_url", url);
        n = UnityPlayer.getMessages().size();
        new SDKService(Robolectric.buildActivity(SDKActivity.class).setup().get());
        assertEquals("-1", j(reply(n, "OnSDKInitFail")).getString("initCode"));
    }

    @Test
    public void touristLogsInAndReturnsAfterLogout() throws Exception {
        h = PluginHarness.start();
        JSONObject first = login();
        assertFalse(first.getString("uid").isEmpty());
        assertFalse(first.getString("accesstoken").isEmpty());
        h.call("doLogout", "{}");
        assertEquals("", h.await("SDKLogoutSuccess", 3000));
        JSONObject again = login();
        assertEquals(first.getString("uid"), again.getString("uid"));
        assertNotEquals(first.getString("accesstoken"), again.getString("accesstoken"));
    }

    @Test
    public void markedUserLogsInThroughLoginPage() throws Exception {
        h = PluginHarness.start();
        login();
        LTChannelsManage.getInstance().LoginVerifySuccess();
        h.call("doLogin", "{}");
        Dialog d = ShadowDialog.getLatestDialog();
        BridgeWebView w = page();
        assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("/page/login"));
        w.callHandler("invokeSdkThirdLogin", WebViewDataEnCode("GoogleLogin"), "1");
        for (int i = 0; i < 250 && shadowOf(w).getLastEvaluatedJavascript() == null; i++) {
            h.step();
        }
        String js = shadowOf(w).getLastEvaluatedJavascript();
        JSONObject answer = j(WebViewDataDeCode(js.substring(js.indexOf(",'") + 2, js.length() - 2)));
        assertEquals("0", answer.getString("status"));
        JSONObject user = j(answer.getString("data"));
        w.callHandler("loginFinish", WebViewDataEnCode(answer.getString("data")), "2");
        JSONObject r = j(h.await("OnLoginSuccess", 5000));
        assertEquals(user.getString("userId"), r.getString("uid"));
        assertEquals(user.getString("userToken"), r.getString("accesstoken"));
        assertFalse(d.isShowing());
    }

    @Test
    public void switchPageFinishesOrFailsWhenClosed() throws Exception {
        h = PluginHarness.start();
        h.call("doChangeAccount", "{}");
        BridgeWebView w = page();
        assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("/page/switch"));
        w.callHandler("loginFinish", WebViewDataEnCode("{\"userId\":\"77\",\"userToken\":\"t77\"}"), "1");
        JSONObject r = j(h.await("SwitchAccountSuccess", 3000));
        assertEquals("77", r.getString("uid"));
        assertEquals("t77", r.getString("accesstoken"));
        int n = UnityPlayer.getMessages().size();
        h.settle(300);
        h.call("doChangeAccount", "{}");
        page().callHandler("closeWebview", "", "1");
        assertEquals("", reply(n, "SwitchAccountFail"));
        assertEquals(1, UnityPlayer.getMessages().subList(n, UnityPlayer.getMessages().size()).size());
    }

    @Test
    public void userCenterOpensItsPage() throws Exception {
        h = PluginHarness.start();
        h.call("UserCenter", "{}");
        assertTrue(shadowOf(page()).getLastLoadedUrl().endsWith("/page/usercenter"));
    }

    @Test
    public void enableChecksAnswerOne() throws Exception {
        h = PluginHarness.start();
        for (String f : new String[] {"UserCenter", "SwitchAccount", "Logout"}) {
            h.call("is" + f + "Enable", "{}");
            assertEquals("1", j(h.await("Is" + f + "Enable", 3000)).getString("is" + f + "Enable"));
        }
    }

    @Test
    public void savedAccountUsersLogInByPhoneAndByAccessToken() throws Exception {
        h = PluginHarness.start();
        LTUserInfo u = new LTUserInfo();
        u.setUserID("saved");
        u.setUserName("nobody");
        u.setUserPwd("pass0001");
        u.setUserPhone("09000000001");
        u.setUserLoginType("login");
        u.setCurrentUserType("phone");
        LTUserInfoDatabase.save(h.activity, u);
        JSONObject byPhone = login();
        u = new LTUserInfo();
        u.setUserID(byPhone.getString("uid"));
        u.setUserName("ltplayer01");
        u.setUserToken(byPhone.getString("accesstoken"));
        u.setUserLoginType("accessTokenLogin");
        u.setCurrentUserType("name");
        LTUserInfoDatabase.save(h.activity, u);
        JSONObject byToken = login();
        assertEquals(byPhone.getString("uid"), byToken.getString("uid"));
        assertNotEquals(byPhone.getString("accesstoken"), byToken.getString("accesstoken"));
    }
}
