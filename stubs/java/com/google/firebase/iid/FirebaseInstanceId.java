// Stand-in for Firebase's FirebaseInstanceId token call (Firebase Cloud Messaging is not served here).
package com.google.firebase.iid;

import android.util.Base64;

import java.security.SecureRandom;

/** The token is made once per process from random bytes. */
public class FirebaseInstanceId
{
    private static FirebaseInstanceId mInstance;

    private final String mToken;

    private FirebaseInstanceId()
    {
        SecureRandom random = new SecureRandom();
        byte[] id = new byte[8];
        byte[] key = new byte[105];
        random.nextBytes(id);
        random.nextBytes(key);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        mToken = Base64.encodeToString(id, flags) + ":" + Base64.encodeToString(key, flags);
    }

    public static synchronized FirebaseInstanceId getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new FirebaseInstanceId();
        }
        return mInstance;
    }

    public String getToken()
    {
        return mToken;
    }
}
