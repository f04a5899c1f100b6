package com.bh.sdk;

/**
 * The user handed to the game after an account switch.
 */
public class LTGameUserData {
    private String mToken;
    private String mUid;

    public LTGameUserData(String token, String uid) {
        mToken = token;
        mUid = uid;
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
