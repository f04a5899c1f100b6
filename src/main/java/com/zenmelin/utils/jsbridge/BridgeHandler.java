package com.zenmelin.utils.jsbridge;

/**
 * A named handler that a page calls through {@link BridgeWebView}.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
