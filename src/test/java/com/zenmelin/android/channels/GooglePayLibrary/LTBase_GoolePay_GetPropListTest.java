package com.zenmelin.android.channels.GooglePayLibrary;

import com.meldevo.plugin.PluginHarness;
import com.zenmelin.sdk.base.LTBaseDataCollector;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The billing server's prop list through the DES request and answer. */
@RunWith(RobolectricTestRunner.class)
public class LTBase_GoolePay_GetPropListTest {

    private static String ask(PluginHarness h) {
        final String[] got = new String[1];
        new LTBase_GoolePay_GetPropList(h.activity).startGetPropList(new LTBase_GoolePay_GetPropList.GetGSCPropList_Net_callback() {
            @Override
            public void Success(int code, JSONArray result) {
                // Recorded as code, count and items joined by colons, so one string shows both the
                // result and its size.
                got[0] = code + ":" + result.length() + ":" + result;
            }

            @Override
            public void Fail(int code, String msg) {
                got[0] = "fail " + code;
            }
        });
        // Steps the harness until Success or Fail has set the slot.
        h.until(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void propsForKnownPcodeElseFail() throws Exception {
        PluginHarness h = PluginHarness.start();
        try {
            String props = ask(h);
            assertTrue(props, props.startsWith("0:3:") && props.contains("jp_gem_24000"));
            // Switching the pcode only takes effect once the local init data is loaded again;
            // then, and with the server stopped, the call fails with -3.
            PluginHarness.setMetaData("LTBase_pcode", "kr_game");
            LTBaseDataCollector.getInstance().getLocalInitData().init(h.activity);
            assertEquals("fail -3", ask(h));
            h.stop();
            assertEquals("fail -3", ask(h));
        } finally {
            h.stop();
        }
    }
}
