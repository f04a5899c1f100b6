package com.zenmelin.sdk.base.jswebview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.BridgeWebView;
import com.zenmelin.utils.jsbridge.CallBackFunction;

/**
 * Dialog filled by a bridge web view; the page closes it with the handler "closeWebview".
 */
public class LTJsWebviewBase extends Dialog {

    protected BridgeWebView mWebView;
    private ZenmeLin_Webview_Base_Close_callback mCloseCallback;

    public LTJsWebviewBase(Context context) {
        this(context, LTRhelperUtil.getStyleResIDByName(context, "ltbase_dialog_style_notitle"), null);
    }

    public LTJsWebviewBase(Context context, int themeResId) {
        this(context, themeResId, null);
    }

    public LTJsWebviewBase(Context context, ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        this(context, LTRhelperUtil.getStyleResIDByName(context, "ltbase_dialog_style_notitle"), zenmeLin_webview_base_close_callback);
    }

    public LTJsWebviewBase(Context context, int themeResId, ZenmeLin_Webview_Base_Close_callback zenmeLin_webview_base_close_callback) {
        super(context, themeResId);
        mCloseCallback = zenmeLin_webview_base_close_callback;
        mWebView = new BridgeWebView(getContext());
        setContentView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mWebView.registerHandler("closeWebview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logs.i("LTBaseSDKLog", "LTJsWebviewBase onDismiss");
                if (mCloseCallback != null) {
                    mCloseCallback.onClose();
                }
            }
        });
    }

    public void show_webview(String url) {
        Logs.i("LTBaseSDKLog", "LTJsWebviewBase show_webview url = " + url);
        mWebView.loadUrl(url);
        show();
    }

    public interface ZenmeLin_Webview_Base_Close_callback {
        void onClose();
    }
}
