package com.zenmelin.sdk.base.Listener;

/**
 * Answer of a channel's extension call.
 */
public interface LTBaseExtendListener {
    void extendListener(String funcFlag, String... args);
}
