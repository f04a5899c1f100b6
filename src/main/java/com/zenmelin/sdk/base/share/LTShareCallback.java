package com.zenmelin.sdk.base.share;

/**
 * Result of a share, by share type.
 */
public interface LTShareCallback {
    void LTBaseShareSuccess(int shareType);

    void LTBaseShareFail(int shareType, int code);
}
