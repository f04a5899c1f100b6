/*
 * Opens the account web pages and clears the signed-in user. SwitchAccount and UserCenter both go
 * through showAccountWebview, which looks up the channel's page class by name and falls back to
 * the base LTAccountWebview. logout swaps the stored user for an empty one before telling the
 * game.
 */
package com.zenmelin.sdk.base.account;

import android.app.Activity;
import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.ui.LTAccountWebview;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Account switch, user centre and logout.
 */
public class LTAccount {

    public static void SwitchAccount(Activity activity) {
        // The flag is raised before the page opens. If it is still raised when the page closes,
        // the switch counts as abandoned: the game gets LoginFail(-1) and the flag is lowered, so
        // a later close does not report it again.
        LTBaseDataCollector.getInstance().setSwitchAccount(true);
        showAccountWebview(activity, LTBaseDataCollector.getInstance().getNetInitData().getSwitchAccountPageUrl(),
                new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {
                    @Override
                    public void onClose() {
                        if (LTBaseDataCollector.getInstance().isSwitchAccount()) {
                            LTBaseUnionCallBack.LoginFail(-1);
                            LTBaseDataCollector.getInstance().setSwitchAccount(false);
                        }
                    }
                });
    }

    public static void UserCenter(Activity activity) {
        // No close callback is passed, so closing the user centre reports nothing to the game.
        showAccountWebview(activity, LTBaseDataCollector.getInstance().getNetInitData().getUserCenterPageUrl(), null);
    }

    public static void logout() {
        LTBaseDataCollector.getInstance().setUserInfo(new LTUserInfo());
        LTBaseUnionCallBack.LogoutSuccess();
    }

    private static void showAccountWebview(Activity activity, String url, LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback callback) {
        // With channel package "a.b" and prefix "X" this looks for
        // "a.b.account.XLTAccountWebview", which needs a public (Context, close callback)
        // constructor. A missing class, a missing constructor or a wrong type ends in the catch,
        // which builds the base page with the same callback.
        String className = LTChannelsManage.getInstance().getChannelPackage() + ".account."
                + LTChannelsManage.getInstance().getChannelClassPrefix() + "LTAccountWebview";
        LTAccountWebview webview;
        try {
            webview = (LTAccountWebview) Class.forName(className)
                    .getConstructor(Context.class, LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback.class)
                    .newInstance(activity, callback);
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", "LTAccount no channel class " + className + " : " + e);
            webview = new LTAccountWebview(activity, callback);
        }
        webview.show_webview(url);
    }
}
