package com.zenmelin.sdk.base.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

/**
 * One server request: call() runs on a background thread, Response() gets its answer (null when
 * there is none) on the main thread.
 */
public abstract class LTNetBase {
    protected Context mContext;
    protected String Url;

    public LTNetBase(Context context) {
        mContext = context;
    }

    protected void startTask(String url, final String json) {
        Url = url;
        Logs.i("LTBaseSDKLog", " LTNetBase startTask url = " + url);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = call(json);
                } catch (RuntimeException e) {
                    Logs.i("LTBaseSDKLog", " LTNetBase call url = " + Url + " e = " + e);
                }
                final String data = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Response(data);
                    }
                });
            }
        }).start();
    }

    /** Posts the JSON to Url with the SDK's headers; the answer body, or null. */
    protected String call(String params) {
        return new LTHttpGoHttp(mContext).Post_HttpString(Url, params, LTBaseDataCollector.getInstance().getNetHeader());
    }

    protected abstract boolean Response(String data);
}
