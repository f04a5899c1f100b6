/*
 * Exposes itself to page JavaScript as LTJsBridge and dispatches each page call to a handler
 * registered by name. callHandler runs on a WebView background thread, so the lookup, the handler
 * call and the reply are all posted to the main thread through mMainHandler. The reply calls the
 * page's callback function, passing the callback id and the answer as quoted strings.
 */
package com.zenmelin.utils.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;
import java.util.Map;

/**
 * Web view whose page calls {@code window.LTJsBridge.callHandler(name, data, callbackId)}; the answer
 * goes back through the page's {@code LTJsBridge_onCallBack(callbackId, data)}.
 */
public class BridgeWebView extends WebView {

    /**
     * Read only inside runnables posted to the main thread; a second registration under the same
     * name replaces the first.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<String, BridgeHandler>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(this, "LTJsBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logs.i("LTBaseSDKLog", "BridgeWebView callHandler name = " + name);
                CallBackFunction function = new CallBackFunction() {
                    @Override
                    public void onCallBack(final String answer) {
                        // Posted again so a handler may answer from any thread, because
                        // evaluateJavascript must be called on the UI thread.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                evaluateJavascript("LTJsBridge_onCallBack('" + escape(callbackId) + "','" + escape(answer) + "')", null);
                            }
                        });
                    }
                };
                BridgeHandler handler = mHandlers.get(name);
                if (handler == null) {
                    // An unknown name still gets an answer, an empty string, so the page's
                    // callback for that id still runs.
                    function.onCallBack("");
                } else {
                    handler.handler(data, function);
                }
            }
        });
    }

    private static String escape(String value) {
        // Backslashes are doubled first and quotes escaped second, so it's becomes it\'s inside
        // the single-quoted JavaScript literal; null becomes an empty string.
        return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
