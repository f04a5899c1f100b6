package com.meldevo.plugin;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.zenmelin.stub.server.LTStubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

    private PluginHarness(LTStubServer server, Activity activity) {
        this.server = server;
        this.activity = activity;
        this.service = new SDKService(activity);
    }

    /** Starts everything and waits for the SDK's init reply. */
    public static PluginHarness start() throws Exception {
        LTStubServer server = LTStubServer.start(0);
        setMetaData("LTBase_server_url", server.baseUrl());
        int earlier = UnityPlayer.getMessages().size();
        Activity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
        PluginHarness harness = new PluginHarness(server, activity);
        harness.mRead = earlier;
        harness.await("OnSDKInitSuccess", 5000);
        return harness;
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
}
