// Stand-in for Twitter Kit's OAuthActivity sign-in screen (the real kit is not served here).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Signs in this device's user: the user comes from a per-install random id, the token and secret
 * from that id and the consumer key and secret the app initialized Twitter with.
 */
public class OAuthActivity extends Activity
{
    static final String EXTRA_SCREEN_NAME  = "screen_name";
    static final String EXTRA_USER_ID      = "user_id";
    static final String EXTRA_TOKEN        = "tk";
    static final String EXTRA_TOKEN_SECRET = "ts";

    /**
     * No WebView or network is used, unlike Twitter Kit's screen, which runs the OAuth flow in a
     * web page; the result comes at once, and it is canceled when no consumer key is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TwitterAuthConfig config = Twitter.getAuthConfig();
        if (config == null || TextUtils.isEmpty(config.getConsumerKey()))
        {
            Log.i("TwitterStub", "no consumer key, sign-in canceled");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String deviceId = deviceAccountId();
        long userId = Long.parseLong(deviceId.substring(0, 15), 16);
        Intent result = new Intent();
        result.putExtra(EXTRA_USER_ID, userId);
        result.putExtra(EXTRA_SCREEN_NAME, "user_" + deviceId.substring(0, 8));
        result.putExtra(EXTRA_TOKEN, userId + "-" + sha256Hex(deviceId + ":" + config.getConsumerKey()).substring(0, 40));
        result.putExtra(EXTRA_TOKEN_SECRET, sha256Hex(config.getConsumerKey() + ":" + config.getConsumerSecret() + ":" + deviceId));
        setResult(RESULT_OK, result);
        finish();
    }

    private String deviceAccountId()
    {
        SharedPreferences sp = getSharedPreferences("stub_device_account", MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null)
        {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            id = toHex(bytes);
            sp.edit().putString("id", id).commit();
        }
        return id;
    }

    private static String sha256Hex(String text)
    {
        try
        {
            return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
        {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
