package com.meldevo.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.utils.jsbridge.BridgeWebView;
import com.zenmelin.stub.server.LTStubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does what Unity and Android do around the plug-in: starts the server stand-in, points the
 * manifest's server setting at it, starts the plug-in's activity, creates SDKService on it, runs
 * the screens the SDK starts for a result and lets the main looper and the server answer.
 */
public class PluginHarness {
    public final LTStubServer server;
    public final Activity activity;
    public final SDKService service;
    /** The jsondata of the init reply that start() waited for. */
    public String init;

    private PluginHarness(LTStubServer server, Activity activity) {
        this.server = server;
        this.activity = activity;
        this.service = new SDKService(activity);
    }

    /** Starts everything and waits for the SDK's init reply. */
    public static PluginHarness start() throws Exception {
        freshFileProvider();
        LTStubServer server = LTStubServer.start(0);
        setMetaData("LTBase_server_url", server.baseUrl());
        int earlier = UnityPlayer.getMessages().size();
        Activity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
        PluginHarness harness = new PluginHarness(server, activity);
        harness.mRead = earlier;
        harness.init = harness.await("OnSDKInitSuccess", 5000);
        return harness;
    }

    /** FileProvider keeps its roots in a static cache; Robolectric gives each test another data dir. */
    public static void freshFileProvider() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    public static void setMetaData(String key, String value) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putString(key, value);
    }

    public void stop() {
        server.stop();
    }

    /** Unity's call, then time for the SDK to answer. */
    public void call(String funcName, String json) {
        service.jniCall(funcName, json);
        settle(300);
    }

    /** Runs the main looper, the started screens and the server until nothing new arrives for quietMs. */
    public void settle(long quietMs) {
        int seen = UnityPlayer.getMessages().size();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMs) {
            step();
            int now = UnityPlayer.getMessages().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Waits for the next reply named funcName after the ones already read; returns its jsondata text. */
    public String await(String funcName, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            step();
            String found = take(funcName);
            if (found != null) {
                return found;
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no " + funcName + " reply; got " + UnityPlayer.getMessages());
    }

    private int mRead = 0;

    private String take(String funcName) {
        java.util.List<String> messages = UnityPlayer.getMessages();
        for (int i = mRead; i < messages.size(); i++) {
            try {
                JSONObject envelope = new JSONObject(messages.get(i));
                if (funcName.equals(envelope.getString("FuncName"))) {
                    mRead = i + 1;
                    return envelope.getString("jsondata");
                }
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /** One round: main looper, screens started for a result, a short pause for other threads. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        runStartedScreens();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Steps until done answers true; fails after 5 s. */
    public void until(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); step()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    /** Runs each screen started for a result, as Android would, and hands its result back. */
    public void runStartedScreens() {
        ShadowActivity host = shadowOf(activity);
        ShadowActivity.IntentForResult started;
        while ((started = host.getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> screenClass = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
                host.receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** doLogin and its OnLoginSuccess reply. */
    public JSONObject login() throws Exception {
        call("doLogin", "{}");
        return new JSONObject(await("OnLoginSuccess", 5000));
    }

    /** Every message logged under tag, one a line. */
    public static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** The web page of the latest shown dialog that holds one, or null. */
    public static BridgeWebView page() {
        return findInDialogs(BridgeWebView.class, null);
    }

    /** The page's call of a bridge handler; returns the decoded answer, or null when none came. */
    public String pageCall(String handler, String data) {
        return pageCall(page(), handler, data);
    }

    private String pageCall(BridgeWebView page, String handler, String data) {
        String before = shadowOf(page).getLastEvaluatedJavascript();
        page.callHandler(handler, LTSDKUtils.WebViewDataEnCode(data), "cb");
        long end = System.currentTimeMillis() + 5000;
        String answer;
        do {
            step();
            answer = shadowOf(page).getLastEvaluatedJavascript();
        } while ((answer == null || answer.equals(before)) && !handler.equals("closeWebview")
                && !handler.equals("loginFinish") && System.currentTimeMillis() < end);
        settle(200);
        if (answer == null || answer.equals(before)) {
            return null;
        }
        String encoded = answer.substring(answer.indexOf("','") + 3, answer.lastIndexOf("')"));
        return LTSDKUtils.WebViewDataDeCode(encoded);
    }

    /** What the account page's script does for its Google or Twitter button; returns the page's answer. */
    public JSONObject pageLogin(String provider) throws Exception {
        BridgeWebView page = page();
        JSONObject answer = new JSONObject(pageCall(page, "invokeSdkThirdLogin", provider));
        if ("0".equals(answer.optString("status"))) {
            pageCall(page, "loginFinish", answer.getString("data"));
        }
        return answer;
    }

    /** The player's tap on the view showing text in a shown dialog (a button or a grid item). */
    public void tap(String text) {
        TextView view = findInDialogs(TextView.class, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        View item = view;
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) item.getParent();
            int position = grid.getPositionForView(item);
            grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle(300);
    }

    private static <T extends View> T findInDialogs(Class<T> type, String text) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            T found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
