/*
 * Binds a third-party account to the user currently held by the collector, through the user-centre
 * service. start checks the URL, builds the request body with requestData from the session, the
 * third-party ID and type, the extra params and the current user ID, then posts it with startTask.
 * Response handles the reply and updates the shared user info on success. Every outcome, including
 * the local checks, goes to the OnCompleteListener.
 */
package com.zenmelin.android.channels.OverseaJP.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定三方账号
 */
public class LTBase_OverseaJP_BingAccount extends LTNetBase {

    private Context mContext;
    /**
     * Third-party ID saved by start so that Response can write it into the user info after a
     * successful bind.
     */
    private String mUserPlatformId;
    private String message;//错误文本信息
    private String errorCode;//错误码信息

    private LTTip mLTTip;

    /**
     * Receives the single success or failure result; start and Response call it without a null
     * check.
     */
    protected OnCompleteListener mOnCompleteListener;

    /**
     * Sets neither mContext nor the listener, so start and Response cannot be used until a
     * subclass assigns them.
     */
    protected LTBase_OverseaJP_BingAccount(Context context) {
        super(context);

    }

    public LTBase_OverseaJP_BingAccount(Context context, OnCompleteListener onCompleteListener) {
        super(context);
        mContext = context;
        mOnCompleteListener = onCompleteListener;
    }

    public void start(String tpUserId, String thirdUserType, HashMap<String, String> params) {

        String Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        this.mUserPlatformId = tpUserId;
        // A missing URL fails locally with code -2, and no request is sent.
        if (LTSDKUtils.isEmpty(Url)) {
            String message = LTRhelperUtil.getString(mContext, "ltbase_net_usercenterurl_error");
            mOnCompleteListener.onComplete_Fail(-2, message);
            return;
        }

        String jsonString = requestData(tpUserId, thirdUserType, params);

        // requestData returns null when building the JSON throws; an empty body is reported as
        // code 14 instead of being sent.
        if (LTSDKUtils.isEmpty(jsonString)) {

            String message = LTRhelperUtil.getString(mContext, "ltbase_tip_paramserror");
            mOnCompleteListener.onComplete_Fail(14, message);
        } else {

            startTask(Url, jsonString);
        }
    }

    private String requestData(String tpUserId, String thirdUserType, HashMap<String, String> params) {
        String jsonStr = null;
        try {
            JSONObject cjson_params = new JSONObject();
            JSONObject cjson_servicedata = new JSONObject();

            cjson_params.put("service", "palm.platform.ucenter.BindThirdUserServer");
            cjson_params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            cjson_params.put("userPlatformId", tpUserId);

            // Each caller param is copied as a string into the nested sdkParams object; params
            // must not be null.
            for (String key : params.keySet()) {
                cjson_servicedata.put(key, params.get(key));
            }
            cjson_params.put("sdkParams", cjson_servicedata);

            cjson_params.put("activateTokenId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getActivateTokenId()));
            cjson_params.put("userType", thirdUserType);

            cjson_params.put("originalUserId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());

            Logs.i("LTBaseSDKLog", " LoginCheck  cjson_params.toString() = " + cjson_params.toString());
            jsonStr = cjson_params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @Override
    protected boolean Response(String data) {

        Logs.i("LTBaseSDKLog", "_BingAccount  data== " + data);

        // An empty reply fails with -1 and returns false. Every reply that reaches the parse
        // returns true, even when the bind failed.
        if (LTSDKUtils.isEmpty(data)) {
            mOnCompleteListener.onComplete_Fail(-1, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }

        try {
            JSONObject jsonObj = new JSONObject(data);
            // status, errorCode and errorDesc are all required. A missing key or invalid JSON
            // throws, and the catch reports failure code 13 with the raw reply.
            String status = jsonObj.getString("status");
            errorCode = jsonObj.getString("errorCode");
            message = jsonObj.getString("errorDesc");

            if ("1".equals(status)) {

                LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(jsonObj);
                LTBaseDataCollector.getInstance().getUserInfo().setUserIsLTUser(1);

                String cLoginType = LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType();
                Logs.i("LTBaseSDKLog", " Response getUserInfo1 : " + LTBaseDataCollector.getInstance().getUserInfo().toString());

                // These two writes come after praseToBaseInfo_Server, so the stored third-party ID
                // and the login type thirdHiddenLogin are what remain whatever the parse set.
                // LTAccount.Login later sends thirdHiddenLogin users through the access-token
                // auto-login.
                LTBaseDataCollector.getInstance().getUserInfo().setUserPlatformID(mUserPlatformId);
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginType("thirdHiddenLogin");
                Logs.i("LTBaseSDKLog", " Response getUserInfo2 : " + LTBaseDataCollector.getInstance().getUserInfo().toString());

                // The session ID reported on success is the one from the init data, not one from
                // the reply.
                mOnCompleteListener.onComplete_Success(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(), data);
            } else {
                // The server errorCode becomes the int code and the raw reply the description. For
                // example, errorCode "abc" makes parseInt throw before the call, so the listener
                // gets 13 instead, and only once.
                mOnCompleteListener.onComplete_Fail(Integer.parseInt(errorCode), data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "BingAccount, e == " + e);
            mOnCompleteListener.onComplete_Fail(13, data);
        }

        return true;
    }

    /**
     * 完成监听
     */
    public interface OnCompleteListener {
        void onComplete_Success(String sessionId, String data);

        void onComplete_Fail(int errorCode, String errorDesc);
    }
}
