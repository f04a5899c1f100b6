package com.zenmelin.sdk.base.Listener;

/**
 * Result of a gift-code exchange.
 */
public interface LTBaseGiftExchangeListener {
    void Success(String message, String url);

    void Fail(int code);
}
