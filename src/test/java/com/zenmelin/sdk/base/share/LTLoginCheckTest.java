/*
 * Tests LTLoginCheck's shared instance through its extend listener, which gets the login answer as
 * a JSON string. One test runs loginCheck against a server started by PluginHarness and waits for
 * the answer. The other feeds failure codes straight into UnionCallBackLoginFail and checks the
 * status and reset fields they map to.
 */
package com.zenmelin.sdk.base.share;

import static org.junit.Assert.*;

import com.meldevo.plugin.PluginHarness;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LTLoginCheck's server check and its failure-code mapping, as the extend listener sees them. */
@RunWith(RobolectricTestRunner.class)
public class LTLoginCheckTest {
    /**
     * A one-slot array lets the listener lambda store the answer; null means no answer has come
     * yet.
     */
    private final String[] mGot = new String[1];
    private final LTLoginCheck mCheck = LTLoginCheck.getInstance();

    {
        // The instance is a singleton, so each test instance points its listener here again and
        // keeps only the first argument.
        mCheck.mExtendListener = (flag, args) -> mGot[0] = args[0];
    }

    private JSONObject check(PluginHarness h, HashMap<String, String> map) throws Exception {
        mGot[0] = null;
        mCheck.loginCheck(map, "0494");
        // loginCheck answers asynchronously, so the harness polls until the listener has stored a
        // result.
        h.until(() -> mGot[0] != null);
        return new JSONObject(mGot[0]);
    }

    @Test
    public void loginCheckAnswersServerUserOrMappedFailure() throws Exception {
        PluginHarness h = PluginHarness.start();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Id", "g-4711");
            JSONObject r = check(h, map);
            assertEquals("0", r.getString("status"));
            assertEquals("0", r.getString("reset"));
            JSONObject user = new JSONObject(r.getString("data"));
            assertEquals("1", user.getString("status"));
            assertEquals("0494", user.getString("userPlatformId"));
            assertFalse(user.getString("userId").isEmpty());
            // An empty Id must fail with status "1" and reset "2".
            map.put("Id", "");
            r = check(h, map);
            assertEquals("1", r.getString("status"));
            assertEquals("2", r.getString("reset"));
        } finally {
            h.stop();
        }
    }

    @Test
    public void failureCodesMapToStatusAndReset() throws Exception {
        int[] codes = {10, 13, -2, -1, 14, 11, 12};
        // Each expected entry is status followed by reset; code 12 sets neither and leaves data
        // empty.
        String[] expected = {"03", "03", "12", "12", "12", "11", ""};
        for (int i = 0; i < codes.length; i++) {
            // mGot is not cleared between codes, so the empty result for 12 following "11" also
            // proves that a new answer arrived.
            mCheck.UnionCallBackLoginFail(codes[i], "d");
            JSONObject r = new JSONObject(mGot[0]);
            assertEquals(expected[i], r.optString("status") + r.optString("reset"));
            assertEquals(expected[i].isEmpty() ? "" : "d", r.optString("data"));
        }
    }
}
