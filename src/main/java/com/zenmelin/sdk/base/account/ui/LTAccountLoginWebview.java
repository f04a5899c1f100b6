/*
 * Provides the login page as a web view, preferring a channel's subclass over this base class. The
 * four constructors only pass through to LTAccountWebview, so every instance gets the account
 * bridge handlers.
 */
package com.zenmelin.sdk.base.account.ui;

import android.content.Context;

import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Login page web view; {@link #getInstance(Context)} makes the channel's own subclass when it has one.
 */
public class LTAccountLoginWebview extends LTAccountWebview {

    public LTAccountLoginWebview(Context context) {
        super(context);
    }

    public LTAccountLoginWebview(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LTAccountLoginWebview(Context context, ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, zenmeLin_webview_base_close_callback);
    }

    public LTAccountLoginWebview(Context context, int themeResId, ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, themeResId, zenmeLin_webview_base_close_callback);
    }

    public static LTAccountLoginWebview getInstance(Context context) {
        // Looks for "<channel package>.account.<prefix>LTAccountLoginWebview" with a public
        // (Context) constructor. Any reflection or cast failure is logged and the base class is
        // used instead.
        String className = LTChannelsManage.getInstance().getChannelPackage() + ".account."
                + LTChannelsManage.getInstance().getChannelClassPrefix() + "LTAccountLoginWebview";
        try {
            return (LTAccountLoginWebview) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", "LTAccountLoginWebview no channel class " + className + " : " + e);
            return new LTAccountLoginWebview(context);
        }
    }

    public void show_webview_login(String url) {
        // Same as show_webview, kept as a separate public method that a channel subclass can
        // override on its own.
        show_webview(url);
    }
}
