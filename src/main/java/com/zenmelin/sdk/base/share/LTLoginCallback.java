package com.zenmelin.sdk.base.share;

import java.util.HashMap;

/**
 * Result of a third-party login done by a share channel.
 */
public interface LTLoginCallback {
    void LTBaseLoginSuccess(String action, HashMap<String, String> extra, String data);

    void LTBaseLoginFail(String data);

    void LTBaseLoginCancle(String data);
}
