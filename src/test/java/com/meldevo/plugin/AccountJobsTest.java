/*
 * Robolectric tests that drive the plugin's account calls and check the JSON messages reported
 * back. They cover SDK init success and failure, tourist login and re-login after logout, and the
 * login, switch and user-center pages opened in the web view. They also cover the enable checks
 * and logins from saved accounts. Each test that needs a harness creates one with
 * PluginHarness.start and keeps it in h, and stop() shuts it down after every test so no running
 * harness carries over.
 */
package com.meldevo.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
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
import java.lang.reflect.Field;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs through SDKService.jniCall against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set only by tests that start a harness; the application test leaves it null, so stop()
     * checks before using it.
     */
    private PluginHarness h;

    @After
    public void stop() {
        if (h != null) {
            h.stop();
        }
    }

    /**
     * Parses a reported message; malformed text fails the test with JSONException.
     */
    private static JSONObject j(String s) throws Exception {
        return new JSONObject(s);
    }

    @Test
    public void applicationStartsSdkAnalyticsShareAndAdjust() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both channel application classes must have recorded this exact Application instance in
        // their static fields during start-up.
        assertSame(app, Zenmelin_Analytics_Application.mZenmelin_Channels_Application);
        assertSame(app, LTBase_Share_Application.mltbase_Channels_Application);
        // Adjust needs the manifest's INTERNET permission, which a device grants at install and
        // Robolectric does not: grant it and start the application again, offline so nothing is sent.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Adjust.setOfflineMode(true);
        app.onCreate();
        // The private activityHandler field is read by reflection; a non-null value shows that
        // onCreate got the default Adjust instance running.
        Field handler = AdjustInstance.class.getDeclaredField("activityHandler");
        handler.setAccessible(true);
        Object started = handler.get(Adjust.getDefaultInstance());
        // The handler is read first and Adjust is torn down before the assertion, so a failing
        // assertion does not leave a started instance behind for later tests.
        AdjustTestOptions reset = new AdjustTestOptions();
        reset.teardown = true;
        reset.context = app;
        Adjust.setTestOptions(reset);
        assertNotNull(started);
    }

    @Test
    public void initSucceedsAndFailsWithoutServer() throws Exception {
        h = PluginHarness.start();
        // initCode "0" marks a successful start-up; the failure path below expects "-1".
        assertEquals("0", j(h.init).getString("initCode"));
        // Starting a server and stopping it at once gives a base URL with nothing listening, so
        // init's request to it cannot connect.
        LTStubServer dead = LTStubServer.start(0);
        String url = dead.baseUrl();
        dead.stop();
        PluginHarness.setMetaData("LTBase_server_url", url);
        // A second SDKService is built on a fresh activity after the server URL meta-data has been
        // changed, so its init uses the unreachable URL.
        new SDKService(Robolectric.buildActivity(SDKActivity.class).setup().get());
        assertEquals("-1", j(h.await("OnSDKInitFail", 5000)).getString("initCode"));
    }

    @Test
    public void touristLogsInAndReturnsAfterLogout() throws Exception {
        h = PluginHarness.start();
        JSONObject first = h.login();
        assertFalse(first.getString("uid").isEmpty());
        assertFalse(first.getString("accesstoken").isEmpty());
        // The logout message is expected to carry an empty payload.
        h.call("doLogout", "{}");
        assertEquals("", h.await("SDKLogoutSuccess", 3000));
        JSONObject again = h.login();
        // Logging in again as the tourist must return the same uid but a new access token.
        assertEquals(first.getString("uid"), again.getString("uid"));
        assertNotEquals(first.getString("accesstoken"), again.getString("accesstoken"));
    }

    @Test
    public void markedUserLogsInThroughLoginPage() throws Exception {
        h = PluginHarness.start();
        h.login();
        // The user is marked verified before doLogin, and the test then expects the login page to
        // open instead of a direct login.
        LTChannelsManage.getInstance().LoginVerifySuccess();
        h.call("doLogin", "{}");
        // The dialog is captured right after doLogin so the test can check later that login closed
        // it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(PluginHarness.page()).getLastLoadedUrl().endsWith("/page/login"));
        // The page's answer must carry status "0" and a user JSON in data, whose userId and
        // userToken must match the uid and accesstoken in OnLoginSuccess.
        JSONObject answer = h.pageLogin("GoogleLogin");
        assertEquals("0", answer.getString("status"));
        JSONObject user = j(answer.getString("data"));
        JSONObject r = j(h.await("OnLoginSuccess", 5000));
        assertEquals(user.getString("userId"), r.getString("uid"));
        assertEquals(user.getString("userToken"), r.getString("accesstoken"));
        assertFalse(d.isShowing());
    }

    @Test
    public void switchPageFinishesOrFailsWhenClosed() throws Exception {
        h = PluginHarness.start();
        h.call("doChangeAccount", "{}");
        assertTrue(shadowOf(PluginHarness.page()).getLastLoadedUrl().endsWith("/page/switch"));
        // The page finishes the switch with user 77, so SwitchAccountSuccess must report uid "77"
        // and accesstoken "t77".
        h.pageCall("loginFinish", "{\"userId\":\"77\",\"userToken\":\"t77\"}");
        JSONObject r = j(h.await("SwitchAccountSuccess", 3000));
        assertEquals("77", r.getString("uid"));
        assertEquals("t77", r.getString("accesstoken"));
        // Unity messages are counted here so the close path can be checked for adding exactly one
        // message.
        int n = UnityPlayer.getMessages().size();
        h.settle(300);
        h.call("doChangeAccount", "{}");
        h.pageCall("closeWebview", "");
        // Closing the page without finishing must fail the switch with an empty SwitchAccountFail
        // payload.
        assertEquals("", h.await("SwitchAccountFail", 5000));
        // n + 1 shows that closing sent only SwitchAccountFail and no extra message, such as a
        // late success.
        assertEquals(n + 1, UnityPlayer.getMessages().size());
    }

    @Test
    public void userCenterOpensItsPage() throws Exception {
        h = PluginHarness.start();
        h.call("UserCenter", "{}");
        assertTrue(shadowOf(PluginHarness.page()).getLastLoadedUrl().endsWith("/page/usercenter"));
    }

    @Test
    public void enableChecksAnswerOne() throws Exception {
        h = PluginHarness.start();
        // Each name builds both the call and the reply: "UserCenter" sends isUserCenterEnable,
        // waits for IsUserCenterEnable and reads key isUserCenterEnable, which must be "1".
        for (String f : new String[] {"UserCenter", "SwitchAccount", "Logout"}) {
            h.call("is" + f + "Enable", "{}");
            assertEquals("1", j(h.await("Is" + f + "Enable", 3000)).getString("is" + f + "Enable"));
        }
    }

    @Test
    public void savedAccountUsersLogInByPhoneAndByAccessToken() throws Exception {
        h = PluginHarness.start();
        // First saved account: a phone user with a password and login type "login", stored before
        // any login happens.
        LTUserInfo u = new LTUserInfo();
        u.setUserID("saved");
        u.setUserName("nobody");
        u.setUserPwd("pass0001");
        u.setUserPhone("09000000001");
        u.setUserLoginType("login");
        u.setCurrentUserType("phone");
        // Stored through LTUserInfoDatabase on the harness activity before h.login(), so that
        // login runs with this account saved.
        LTUserInfoDatabase.save(h.activity, u);
        JSONObject byPhone = h.login();
        // Second saved account reuses the uid and token from the phone login, now with type
        // accessTokenLogin and user type name.
        u = new LTUserInfo();
        u.setUserID(byPhone.getString("uid"));
        u.setUserName("ltplayer01");
        u.setUserToken(byPhone.getString("accesstoken"));
        u.setUserLoginType("accessTokenLogin");
        u.setCurrentUserType("name");
        LTUserInfoDatabase.save(h.activity, u);
        JSONObject byToken = h.login();
        // Token login must keep the uid from the phone login but issue a new access token.
        assertEquals(byPhone.getString("uid"), byToken.getString("uid"));
        assertNotEquals(byPhone.getString("accesstoken"), byToken.getString("accesstoken"));
    }
}
