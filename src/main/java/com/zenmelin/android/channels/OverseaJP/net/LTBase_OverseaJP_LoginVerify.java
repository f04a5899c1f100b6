/*
 * Japan-region login verification whose Response does no parsing: it passes the raw reply to the
 * listener, if one is set, with an empty session ID. It then clears the shared isExecuteLogin flag
 * and returns true.
 */
package com.zenmelin.android.channels.OverseaJP.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.net.LTBaseLoginVerify;

public class LTBase_OverseaJP_LoginVerify extends LTBaseLoginVerify {

    public LTBase_OverseaJP_LoginVerify(Context context, String loginType, OnCompleteListener onCompleteListener) {
        super(context, loginType, onCompleteListener);
    }

    @Override
    protected boolean Response(String data) {

        if (mOnCompleteListener != null) {
            mOnCompleteListener.onComplete_Success("",data);
        }
        // 当前用户的登录状态处理
        LTBaseDataCollector.isExecuteLogin = false;
        return true;
    }

}
