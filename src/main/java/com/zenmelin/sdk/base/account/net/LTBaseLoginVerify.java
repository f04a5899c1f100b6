/*
 * Builds the thirdLoginVerify request from the session data in LTNetInitData and the caller's
 * sign-in fields, sends it through LTNetBase and turns the answer into one of the two
 * OnCompleteListener calls. Every failure goes through onFail, which does nothing when the
 * listener is null. The codes show where it failed: -2 no user-centre URL, 14 request could not be
 * built, -1 empty answer, 13 unreadable answer, otherwise the server's errorCode.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Verifies a third-party sign-in with the user centre (userPlatformId = login type, sdkParams = the
 * sign-in's fields).
 */
public class LTBaseLoginVerify extends LTNetBase {

    protected OnCompleteListener mOnCompleteListener;
    private String mLoginType;
    /**
     * When true, success hands the listener the whole raw answer instead of only userToken. Set it
     * before start so it is in place when the answer arrives.
     */
    private boolean mResponseAllData;

    public LTBaseLoginVerify(Context context, String loginType, OnCompleteListener onCompleteListener) {
        super(context);
        mLoginType = loginType;
        mOnCompleteListener = onCompleteListener;
    }

    public void setResponseAllData(boolean responseAllData) {
        mResponseAllData = responseAllData;
    }

    public void start(HashMap<String, String> params) {
        String url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        // An empty user-centre URL fails with -2 and nothing is sent.
        if (LTSDKUtils.isEmpty(url)) {
            onFail(-2, LTRhelperUtil.getString(mContext, "ltbase_net_usercenterurl_error"));
            return;
        }
        JSONObject cjson_params = new JSONObject();
        try {
            JSONObject cjson_sdkParams = new JSONObject();
            // A null map sends an empty sdkParams object. Otherwise each entry is copied as a
            // string field, so {"token":"abc"} becomes "sdkParams":{"token":"abc"}.
            if (params != null) {
                for (String key : params.keySet()) {
                    cjson_sdkParams.put(key, params.get(key));
                }
            }
            cjson_params.put("service", "palm.platform.ucenter.thirdLoginVerify");
            cjson_params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            cjson_params.put("userPlatformId", mLoginType);
            cjson_params.put("sdkParams", cjson_sdkParams);
            cjson_params.put("activateTokenId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getActivateTokenId()));
        } catch (JSONException e) {
            e.printStackTrace();
            onFail(14, LTRhelperUtil.getString(mContext, "ltbase_tip_paramserror"));
            return;
        }
        Logs.i("LTBaseSDKLog", "LTBaseLoginVerify start jsonstr == " + cjson_params.toString());
        startTask(url, cjson_params.toString());
    }

    @Override
    protected boolean Response(String data) {
        Logs.i("LTBaseSDKLog", "LTBaseLoginVerify Response data == " + data);
        if (LTSDKUtils.isEmpty(data)) {
            onFail(-1, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }
        JSONObject jsonObj;
        int errorCode = 0;
        try {
            jsonObj = new JSONObject(data);
            if (!"1".equals(jsonObj.getString("status"))) {
                errorCode = Integer.parseInt(jsonObj.getString("errorCode"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The answer could not be read, so the raw answer itself is passed as the message.
            onFail(13, data);
            return false;
        }
        // A status other than "1" reports the errorCode parsed above together with errorDesc,
        // which is "" when absent.
        if (!"1".equals(jsonObj.optString("status"))) {
            onFail(errorCode, jsonObj.optString("errorDesc"));
            return false;
        }
        if (mOnCompleteListener != null) {
            // userId is "" when the answer lacks it. The second value is userToken unless
            // setResponseAllData(true) asked for the whole answer.
            mOnCompleteListener.onComplete_Success(jsonObj.optString("userId"), mResponseAllData ? data : jsonObj.optString("userToken"));
        }
        return true;
    }

    private void onFail(int code, String message) {
        if (mOnCompleteListener != null) {
            mOnCompleteListener.onComplete_Fail(code, message);
        }
    }

    public interface OnCompleteListener {
        void onComplete_Success(String userId, String data);

        void onComplete_Fail(int errorCode, String errorDesc);
    }
}
