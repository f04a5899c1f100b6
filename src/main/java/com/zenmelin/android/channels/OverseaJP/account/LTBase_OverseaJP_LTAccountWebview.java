/*
 * Japan-region account web view that replaces the parent's invokeSdkThirdLogin bridge handler.
 * When the page calls that handler, the decoded request names a provider, and the matching channel
 * extension runs that provider's login. Once the extension's listener fires, the first result
 * string is encoded and sent back through the same bridge callback. Unrecognised requests get an
 * encoded false straight away.
 */
package com.zenmelin.android.channels.OverseaJP.account;

import android.content.Context;

import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.account.ui.LTAccountWebview;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.CallBackFunction;

/**
 * 日本版账号Webview
 */

public class LTBase_OverseaJP_LTAccountWebview extends LTAccountWebview {

    public LTBase_OverseaJP_LTAccountWebview(Context context) {
        super(context);
    }

    public LTBase_OverseaJP_LTAccountWebview(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LTBase_OverseaJP_LTAccountWebview(Context context, LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, zenmeLin_webview_base_close_callback);
    }

    public LTBase_OverseaJP_LTAccountWebview(Context context, int themeResId, LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, themeResId, zenmeLin_webview_base_close_callback);
    }
    /**
     * Registers the handler on the inherited mWebView under the name invokeSdkThirdLogin, so
     * mWebView must already exist. The reply is asynchronous and can arrive after the handler has
     * returned.
     */
    @Override
    protected void invokeSdkThirdLogin() {
        mWebView.registerHandler("invokeSdkThirdLogin", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction callback) {
                // Page data arrives encoded and is decoded before the comparison. The match is
                // case-sensitive on the plain names GoogleLogin, FBLogin, appleLogin and
                // TwitterLogin; note the lowercase appleLogin.
                data = LTSDKUtils.WebViewDataDeCode(data);
                // 调用渠道的登录
                if ("GoogleLogin".equals(data)) {
                    // The same name is passed to Channel_Extend with no extra parameters. Each
                    // listener ignores funcFlag and forwards only args[0], so the channel must
                    // supply at least one argument.
                    LTChannelsManage.getInstance().Channel_Extend("GoogleLogin", null, new LTBaseExtendListener() {
                        @Override
                        public void extendListener(String funcFlag, String... args) {
                            Logs.i("LTBaseSDKLog"," LTBASESDK_OVERSEA_OTHER_LOGIN_GOOGLE 调用谷歌登录 arg[0]："+args[0]);
                            callback.onCallBack(LTSDKUtils.WebViewDataEnCode(args[0]));
                        }
                    });
                } else if ("FBLogin".equals(data)) {
                    LTChannelsManage.getInstance().Channel_Extend("FBLogin", null, new LTBaseExtendListener() {
                        @Override
                        public void extendListener(String funcFlag, String... args) {
                            Logs.i("LTBaseSDKLog"," LTBASESDK_OVERSEA_OTHER_LOGIN_FACEBOOK 调用FB登录");
                            callback.onCallBack(LTSDKUtils.WebViewDataEnCode(args[0]));
                        }
                    });
                } else  if ("appleLogin".equals(data)) {
                    LTChannelsManage.getInstance().Channel_Extend("appleLogin", null, new LTBaseExtendListener() {
                        @Override
                        public void extendListener(String funcFlag, String... args) {
                            Logs.i("LTBaseSDKLog"," LTBASESDK_OVERSEA_OTHER_LOGIN_AppleSign 调用苹果登录");
                            callback.onCallBack(LTSDKUtils.WebViewDataEnCode(args[0]));
                        }
                    });
                } else if ("TwitterLogin".equals(data)) {
                    LTChannelsManage.getInstance().Channel_Extend("TwitterLogin", null, new LTBaseExtendListener() {
                        @Override
                        public void extendListener(String funcFlag, String... args) {
                            Logs.i("LTBaseSDKLog"," LTBASESDK_OVERSEA_OTHER_LOGIN_Twitter 调用推特登录");
                            callback.onCallBack(LTSDKUtils.WebViewDataEnCode(args[0]));
                        }
                    });
                } else {
                    // Any other value, including an unknown provider name, replies with the
                    // encoded string false instead of calling a channel, so the page gets an
                    // answer at once on this path.
                    callback.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
                }
            }
        });
    }
}
