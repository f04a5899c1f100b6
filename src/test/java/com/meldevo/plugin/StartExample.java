package com.meldevo.plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): Unity's part and no more. Starts the server stand-in and the
 * plug-in's activity, creates SDKService on it, and calls jniCall for each "name=json" of the
 * "calls" property (separated by ';'), in order. Every message that reaches UnitySendMessage is
 * printed by the UnityPlayer stand-in. Two names stand for the player instead of Unity:
 * "tap=text" taps what shows that text in the latest dialog, and "page=GoogleLogin",
 * "page=TwitterLogin" or "page=close" presses that button on the SDK's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        PluginHarness harness = PluginHarness.start();
        try {
            for (String call : System.getProperty("calls", "").split(";")) {
                if (call.trim().isEmpty()) {
                    continue;
                }
                int split = call.indexOf('=');
                String name = (split < 0 ? call : call.substring(0, split)).trim();
                String json = split < 0 ? "{}" : call.substring(split + 1).trim();
                if (name.equals("tap")) {
                    harness.tap(json);
                } else if (name.equals("page")) {
                    if (json.equals("close")) {
                        harness.pageCall("closeWebview", "");
                    } else {
                        harness.pageLogin(json);
                    }
                } else {
                    System.out.println("jniCall " + name + " " + json);
                    harness.call(name, json);
                }
                harness.settle(1500);
            }
        } finally {
            harness.stop();
        }
    }
}
