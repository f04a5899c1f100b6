/*
 * Base for the account web pages; every constructor registers two bridge handlers the page can
 * call. invokeSdkThirdLogin passes a sign-in name to the channel's Channel_Extend and sends the
 * first answer value back to the page. loginFinish takes the user JSON the page sends, makes it
 * the current and saved user, confirms to the channel, closes the page and reports success to the
 * game.
 */
package com.zenmelin.sdk.base.account.ui;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account pages (login, switch, user centre): third-party sign-in for the page and the finished login.
 */
public class LTAccountWebview extends LTJsWebviewBase {

    public LTAccountWebview(Context context) {
        super(context);
        // Registration uses mWebView, so it runs only after the base constructor.
        registerAccountHandlers();
    }

    public LTAccountWebview(Context context, int themeResId) {
        super(context, themeResId);
        registerAccountHandlers();
    }

    public LTAccountWebview(Context context, ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, zenmeLin_webview_base_close_callback);
        registerAccountHandlers();
    }

    public LTAccountWebview(Context context, int themeResId, ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, themeResId, zenmeLin_webview_base_close_callback);
        registerAccountHandlers();
    }

    private void registerAccountHandlers() {
        // Called through an overridable method, so a channel subclass can register its own
        // third-login handler instead.
        invokeSdkThirdLogin();
        mWebView.registerHandler("loginFinish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String userJson = LTSDKUtils.WebViewDataDeCode(data);
                Logs.i("LTBaseSDKLog", "LTAccountWebview loginFinish data = " + userJson);
                LTUserInfo userInfo = new LTUserInfo();
                try {
                    userInfo.praseToBaseInfo_Server(new JSONObject(userJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed user JSON reports LoginFail(-6) and returns before the loading
                    // indicator is stopped or the page dismissed, so the page stays up.
                    LTBaseUnionCallBack.LoginFail(-6);
                    return;
                }
                LTBaseDataCollector.getInstance().setUserInfo(userInfo);
                LTUserInfoDatabase.save(getContext(), userInfo);
                // Storage comes first, then the channel confirmation, then the page closes.
                // LoginSuccess is last, so the game sees the stored user.
                LTChannelsManage.getInstance().LoginVerifySuccess();
                LTLoading.stop_Loading();
                dismiss();
                LTBaseUnionCallBack.LoginSuccess();
            }
        });
    }

    protected void invokeSdkThirdLogin() {
        mWebView.registerHandler("invokeSdkThirdLogin", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                String name = LTSDKUtils.WebViewDataDeCode(data);
                Logs.i("LTBaseSDKLog", "LTAccountWebview invokeSdkThirdLogin name = " + name);
                LTChannelsManage.getInstance().Channel_Extend(name, null, new LTBaseExtendListener() {
                    @Override
                    public void extendListener(String funcFlag, String... args) {
                        // The page gets the first answer value encoded, or an encoded empty string
                        // when the channel answers with no values.
                        function.onCallBack(LTSDKUtils.WebViewDataEnCode(args.length > 0 ? args[0] : ""));
                    }
                });
            }
        });
    }
}
