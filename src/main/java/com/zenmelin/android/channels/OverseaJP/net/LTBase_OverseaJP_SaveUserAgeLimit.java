/*
 * Sends the user's age bracket to the user-core service and reports the result.
 * submit_SaveUserAgeLimit checks the URL, builds the JSON request from the session, the current
 * user ID and the age value, and posts it with startTask. Response parses status, errorCode and
 * errorDesc and calls the listener. The listener may be null, because every call to it is guarded.
 */
package com.zenmelin.android.channels.OverseaJP.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBase_OverseaJP_SaveUserAgeLimit extends LTBaseAccountNet {

    protected OnCompleteListener mOnCompleteListener;

    /**
     * The superclass receives null as its second argument; this class keeps and uses its own
     * listener field instead.
     */
    public LTBase_OverseaJP_SaveUserAgeLimit(Context context, OnCompleteListener onCompleteListener) {
        super(context, null);
        mOnCompleteListener = onCompleteListener;
    }

    /**
     * 提交 保存用户年龄段
     */
    public void submit_SaveUserAgeLimit(String ageLimit) {

        // Url is an inherited field. It takes the user-core URL, unlike the user-centre URL used
        // by the bind request, and an empty value fails with -2 and sends nothing.
        Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCoreUrl();

        if (LTSDKUtils.isEmpty(Url)) {
            String message = LTRhelperUtil.getString(mContext, "ltbase_net_usercenterurl_error");

            if (mOnCompleteListener != null) {
                mOnCompleteListener.onComplete_Fail(-2, message);
            }
            return;
        }

        JSONObject cjson_params = new JSONObject();
        try {

            cjson_params.put("service", "palm.platform.ucenter.ageCollect");
            cjson_params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            cjson_params.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            // ageLimit goes through getNotNull before it is sent as ageArea.
            cjson_params.put("ageArea", LTSDKUtils.getNotNull(ageLimit));

            Logs.i("LTBaseSDKLog", "LTBaseSaveUserAgeLimit, jsonstr == " + cjson_params.toString());

        } catch (JSONException e) {
            // If the JSON cannot be built, the method returns without a request or any listener
            // call.
            e.printStackTrace();
            return;
        }

        startTask(Url, cjson_params.toString());
    }

    @Override
    protected boolean Response(String data) {

        Logs.i("LTBaseSDKLog", "SaveUserAgeLimitResponse  data== " + data);

        // A null or empty reply fails with -3. A parsed reply with status 1 succeeds and returns
        // true; any other status fails with the server's code and errorDesc and returns false.
        if (data != null && data.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                // All three keys are required; a missing key or invalid JSON reaches the
                // JSONException branch and gives -6.
                message = jsonObj.getString("errorDesc");
                String status = jsonObj.getString("status");
                String errorCode = jsonObj.getString("errorCode");
                Logs.i("LTBaseSDKLog", "message == " + message + " status == " + status + " errorCode == " + errorCode);

                if ("1".equals(status)) {
                    if (mOnCompleteListener != null) {
                        mOnCompleteListener.onComplete_Success();
                    }
                    return true;
                } else {
                    if (mOnCompleteListener != null) {
                        // parseInt runs before the callback. With status 0 and errorCode "x" it
                        // throws, the general catch handles it, and the listener gets -6 instead
                        // of the server code.
                        mOnCompleteListener.onComplete_Fail(Integer.parseInt(errorCode), message);
                    }
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mOnCompleteListener != null) {
                    String messsage = LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata");
                    mOnCompleteListener.onComplete_Fail(-6, messsage);
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnCompleteListener != null) {
                    String messsage = LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata");
                    mOnCompleteListener.onComplete_Fail(-6, messsage);
                }
                return false;
            }

        } else {
            if (mOnCompleteListener != null) {
                String messsage = LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata");
                mOnCompleteListener.onComplete_Fail(-3, messsage);
            }
            return false;
        }
    }

    public interface OnCompleteListener {
        void onComplete_Success();

        void onComplete_Fail(int errorCode, String errorDesc);
    }
}
