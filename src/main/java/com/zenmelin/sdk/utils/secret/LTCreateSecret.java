package com.zenmelin.sdk.utils.secret;

import android.util.Base64;

import com.zenmelin.sdk.utils.Log.Logs;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES side of the request format shared with the server: DES/ECB/PKCS5Padding with the UTF-8 bytes
 * of an 8-character key, the cipher text as Base64 (NO_WRAP).
 */
public class LTCreateSecret {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The Base64 cipher text, or null when the key is not 8 bytes or the cipher fails. */
    public static String EncryptByDESFromStringKey(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "DES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Logs.i("LTBaseSDKLog", " LTCreateSecret EncryptByDESFromStringKey e = " + e);
            return null;
        }
    }
}
