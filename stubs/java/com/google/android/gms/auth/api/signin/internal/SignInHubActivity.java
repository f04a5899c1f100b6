// Stand-in for Google Sign-In's SignInHubActivity sign-in screen (Play services are not served here).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Signs in this device's account: id, names and email come from a per-install random id, the id
 * token (only when a client id was requested) from that id and the client id.
 */
public class SignInHubActivity extends Activity
{
    public static final String EXTRA_CLIENT_ID     = "config.serverClientId";
    public static final String EXTRA_REQUEST_EMAIL = "config.requestEmail";
    public static final String EXTRA_ACCOUNT       = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String deviceId = deviceAccountId();
        String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
        String id = new BigInteger(1, sha256(deviceId)).toString().substring(0, 21);
        String familyName = deviceId.substring(0, 6).toUpperCase();
        String email = "user" + deviceId.substring(0, 8) + "@gmail.com";

        Bundle account = new Bundle();
        account.putString("id", id);
        account.putString("givenName", "Player");
        account.putString("familyName", familyName);
        account.putString("displayName", "Player " + familyName);
        if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false))
        {
            account.putString("email", email);
        }
        if (!TextUtils.isEmpty(clientId))
        {
            account.putString("idToken", idToken(id, email, clientId, deviceId));
        }
        // This screen always returns RESULT_OK with an account; Google's sign-in screen can also
        // come back cancelled or with an error.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        finish();
    }

    private static String idToken(String id, String email, String clientId, String deviceId)
    {
        try
        {
            long now = System.currentTimeMillis() / 1000;
            JSONObject payload = new JSONObject();
            payload.put("iss", "accounts.google.com");
            payload.put("aud", clientId);
            payload.put("sub", id);
            payload.put("email", email);
            payload.put("iat", now);
            payload.put("exp", now + 3600);
            String body = base64Url("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes("UTF-8")) + "."
                    + base64Url(payload.toString().getBytes("UTF-8"));
            // The third part is a SHA-256 hash of header, payload and device id, not an RS256
            // signature from Google, so checking the token against Google's public keys fails
            // despite its RS256 header.
            return body + "." + base64Url(sha256(body + deviceId));
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    private String deviceAccountId()
    {
        SharedPreferences sp = getSharedPreferences("stub_device_account", MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null)
        {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes)
            {
                sb.append(String.format("%02x", b & 0xff));
            }
            id = sb.toString();
            sp.edit().putString("id", id).commit();
        }
        return id;
    }

    private static byte[] sha256(String text)
    {
        try
        {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] data)
    {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
