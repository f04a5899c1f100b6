/*
 * Sends one JSON request through LTNetBase and turns the answer into exactly one of the listener's
 * two calls. Response reads status, errorCode and errorDesc, and the failure code shows where it
 * failed: -3 for an empty answer, -6 for an answer that is not JSON or lacks the needed fields,
 * otherwise the server's own errorCode.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONObject;

/**
 * A request to the SDK server: status "1" goes to onSuccess with the whole answer, anything else to
 * onFail.
 */
public class LTBaseAccountNet extends LTNetBase {

    /**
     * Holds errorDesc of the last answer, or "" when the answer has none. It is set before status
     * is checked, so a success answer overwrites it too.
     */
    protected String message;
    private OnAccountNetListener mOnAccountNetListener;

    public LTBaseAccountNet(Context context, OnAccountNetListener onAccountNetListener) {
        super(context);
        mOnAccountNetListener = onAccountNetListener;
    }

    /** Posts json to url; the answer reaches the listener on the main thread. */
    public void post(String url, String json) {
        startTask(url, json);
    }

    @Override
    protected boolean Response(String data) {
        Logs.i("LTBaseSDKLog", "LTBaseAccountNet Response data == " + data);
        // Without a listener the answer is only logged and false is returned.
        if (mOnAccountNetListener == null) {
            return false;
        }
        if (LTSDKUtils.isEmpty(data)) {
            mOnAccountNetListener.onFail(-3, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }
        boolean success;
        int code = 0;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(data);
            message = jsonObj.optString("errorDesc");
            success = "1".equals(jsonObj.getString("status"));
            if (!success) {
                // For {"status":"0","errorCode":"1002"} the code is 1002. A missing or non-numeric
                // errorCode throws and lands in the -6 branch.
                code = Integer.parseInt(jsonObj.getString("errorCode"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnAccountNetListener.onFail(-6, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }
        if (success) {
            mOnAccountNetListener.onSuccess(jsonObj);
            return true;
        }
        mOnAccountNetListener.onFail(code, message);
        return false;
    }

    public interface OnAccountNetListener {
        void onSuccess(JSONObject json);

        void onFail(int code, String message);
    }
}
