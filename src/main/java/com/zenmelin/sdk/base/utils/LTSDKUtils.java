package com.zenmelin.sdk.base.utils;

import android.util.Base64;

import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.secret.LTCreateSecret;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * String helpers, the DES request format shared with the server (DES/ECB/PKCS5Padding, UTF-8,
 * Base64 NO_WRAP) and the Base64 form of the data passed to and from web pages.
 */
public class LTSDKUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String DEF_KEY = "Lt5dKb7q";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String getNotNull(String str) {
        return str == null ? "" : str;
    }

    /** A fresh 8-character key of [A-Za-z0-9]. */
    public static String CreateSecretKey() {
        StringBuilder key = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    public static String EncryptByDESFromdefKey(String data) {
        return LTCreateSecret.EncryptByDESFromStringKey(data, DEF_KEY);
    }

    public static String DecryptByDESFromdefKey(String data) {
        return DecryptByDESFromStringKey(data, DEF_KEY);
    }

    /** The plain text of Base64 DES cipher text, or null when it cannot be decrypted with the key. */
    public static String DecryptByDESFromStringKey(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "DES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", " LTSDKUtils DecryptByDESFromStringKey e = " + e);
            return null;
        }
    }

    public static String WebViewDataEnCode(String data) {
        return Base64.encodeToString(getNotNull(data).getBytes(UTF_8), Base64.NO_WRAP);
    }

    /** The UTF-8 text of Base64 data; input that is not Base64 comes back as it is. */
    public static String WebViewDataDeCode(String data) {
        if (isEmpty(data)) {
            return getNotNull(data);
        }
        try {
            return new String(Base64.decode(data, Base64.NO_WRAP), UTF_8);
        } catch (IllegalArgumentException e) {
            return data;
        }
    }
}
