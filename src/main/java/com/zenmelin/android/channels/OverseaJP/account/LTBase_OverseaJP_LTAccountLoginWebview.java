/*
 * Japan-region login web view that adds nothing to LTAccountLoginWebview: each of its four
 * constructors only forwards its arguments to the matching superclass constructor, so all
 * behaviour comes from the parent.
 */
package com.zenmelin.android.channels.OverseaJP.account;

import android.content.Context;

import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;

/**
 * 日本版登录Webview
 */

public class LTBase_OverseaJP_LTAccountLoginWebview extends LTAccountLoginWebview {

    public LTBase_OverseaJP_LTAccountLoginWebview(Context context) {
        super(context);
    }

    public LTBase_OverseaJP_LTAccountLoginWebview(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Pick the overload by the optional parts you need: a theme resource ID, a close callback, or
     * both. None of them is stored here.
     */
    public LTBase_OverseaJP_LTAccountLoginWebview(Context context, LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, zenmeLin_webview_base_close_callback);
    }

    public LTBase_OverseaJP_LTAccountLoginWebview(Context context, int themeResId, LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, themeResId, zenmeLin_webview_base_close_callback);
    }
}
