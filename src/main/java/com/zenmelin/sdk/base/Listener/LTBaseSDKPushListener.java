package com.zenmelin.sdk.base.Listener;

/**
 * Receives the push token.
 */
public interface LTBaseSDKPushListener {
    void LTBaseSDKPushToken(int code, String token);
}
