package com.zenmelin.android.channels.GooglePayLibrary;

/**
 * Result of one Google Play purchase: 11 paid, 12 cancelled, 13 billing error, 103 not confirmed
 * by the billing server.
 */
public interface LTBaseGooglePaymentListener {
    void LTBaseSDKPayCallBack(int state, String data, String response);
}
