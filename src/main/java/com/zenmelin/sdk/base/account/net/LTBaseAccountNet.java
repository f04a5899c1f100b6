package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONObject;

/**
 * A user-centre request: status "1" goes to onSuccess with the whole answer, anything else to onFail.
 */
public class LTBaseAccountNet extends LTNetBase {

    protected String message;
    private OnAccountNetListener mOnAccountNetListener;

    public LTBaseAccountNet(Context context, OnAccountNetListener onAccountNetListener) {
        super(context);
        mOnAccountNetListener = onAccountNetListener;
    }

    @Override
    protected boolean Response(String data) {
        Logs.i("LTBaseSDKLog", "LTBaseAccountNet Response data == " + data);
        if (mOnAccountNetListener == null) {
            return false;
        }
        if (LTSDKUtils.isEmpty(data)) {
            mOnAccountNetListener.onFail(-3, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }
        boolean success;
        int code = 0;
        try {
            JSONObject jsonObj = new JSONObject(data);
            message = jsonObj.optString("errorDesc");
            success = "1".equals(jsonObj.getString("status"));
            if (!success) {
                code = Integer.parseInt(jsonObj.getString("errorCode"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnAccountNetListener.onFail(-6, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }
        if (success) {
            mOnAccountNetListener.onSuccess(data);
            return true;
        }
        mOnAccountNetListener.onFail(code, message);
        return false;
    }

    public interface OnAccountNetListener {
        void onSuccess(String data);

        void onFail(int code, String message);
    }
}
