/*
 * Bridges the game-facing SDKService and LTBaseSDK in both directions. Requests from the game
 * arrive as method calls, some carrying JSON strings that are parsed here before being passed to
 * LTBaseSDK. Results come back through the LTBaseSDKListener methods that this object registers in
 * init. Each result goes to a static SDKService method or is wrapped by sendResult into a
 * FuncName/jsondata message. init must run first, since it stores the activity and starts
 * LTBaseSDK with this object as listener.
 */
package com.meldevo.plugin;

import android.app.Activity;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTGameUserData;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Glue between SDKService and the SDK: runs the game's requests on LTBaseSDK and turns the SDK
 * listener's results into SDKService's replies.
 */
public class LoginDelegate implements LTBaseSDKListener {
    /**
     * Created lazily on first use and shared; SDKActivity calls init on it in onCreate.
     */
    private static LoginDelegate instance;
    /**
     * Set only by init; the other requests pass it to LTBaseSDK.getInstance.
     */
    private Activity mActivity;

    public static LoginDelegate getInstance() {
        if (instance == null) {
            instance = new LoginDelegate();
        }
        return instance;
    }

    /**
     * Registers this object as the SDK listener, so the callback methods below can fire only after
     * this call.
     */
    public void init(Activity activity) {
        mActivity = activity;
        LTBaseSDK.getInstance(activity).LTBaseSDKInit(activity, this);
    }

    public void UserDoLogin() {
        LTBaseSDK.getInstance(mActivity).LTBaseSDKLogin();
    }

    public void DoSwitchAccount() {
        LTBaseSDK.getInstance(mActivity).LTBaseSDKSwitchAccount();
    }

    public void SignOutAccount() {
        LTBaseSDK.getInstance(mActivity).LTBaseSDKLogout();
    }

    public void GetGameNotice() {
        LTBaseSDK.getInstance(mActivity).LTBaseSDKGameNotice();
    }

    public void UserCenter() {
        LTBaseSDK.getInstance(mActivity).LTBaseSDKUserCenter();
    }

    /**
     * type enterGame / createRole / levelUp gives status 1 / 2 / 0; a key the JSON lacks keeps the
     * stored role value.
     */
    public void UploadPlayerInfo(String json) {
        // A missing type throws JSONException, which is logged with the raw JSON. For example,
        // {"type":"levelUp","roleLevel":"12"} sends status 0 with level 12 and the stored role id,
        // name, server id and server name.
        try {
            JSONObject obj = new JSONObject(json);
            String type = obj.getString("type");
            int status;
            if ("enterGame".equals(type)) {
                status = 1;
            } else if ("createRole".equals(type)) {
                status = 2;
            } else if ("levelUp".equals(type)) {
                status = 0;
            } else {
                Logs.i("LTBaseSDKLog", " UploadPlayerInfo unknown type = " + type);
                return;
            }
            LTRoleInfo role = LTBaseDataCollector.getInstance().getRoleInfo();
            LTBaseSDK.getInstance(mActivity).LTBaseSDKRoleInfo(status,
                    obj.optString("roleId", role.getRoleId()),
                    obj.optString("roleName", role.getRoleName()),
                    obj.optString("roleLevel", role.getRolelevel()),
                    obj.optString("serverId", role.getServerId()),
                    obj.optString("serverName", role.getServerName()));
        } catch (JSONException e) {
            Logs.i("LTBaseSDKLog", " UploadPlayerInfo error json = " + json);
        }
    }

    /**
     * Missing serverId or serverName keep the stored values, so {"serverName":"S2"} changes only
     * the name; malformed JSON is only logged.
     */
    public void UpLoadGameInfo(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            LTRoleInfo role = LTBaseDataCollector.getInstance().getRoleInfo();
            LTBaseSDK.getInstance(mActivity).LTBaseSDKGameInfo(obj.optString("serverId", role.getServerId()),
                    obj.optString("serverName", role.getServerName()));
        } catch (JSONException e) {
            Logs.i("LTBaseSDKLog", " UpLoadGameInfo error json = " + json);
        }
    }

    /**
     * Success reaches the game as SendShareSuccess with platform android and the shareType; a
     * failure is only logged, and the game gets no reply.
     */
    public void SharePhoto(String imagePath) {
        LTShareParams params = new LTShareParams();
        params.setShareFlag(LTShareParams.Share_Flag_TextImage);
        params.setShareImagepath(imagePath);
        LTBaseSDK.getInstance(mActivity).LTBaseSDKSendShare(params, new LTShareCallback() {
            @Override
            public void LTBaseShareSuccess(int shareType) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("platform", "android");
                    data.putOpt("shareType", shareType);
                    sendResult("SendShareSuccess", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LTBaseShareFail(int shareType, int code) {
                Logs.i("LTBaseSDKLog", " SharePhoto fail type = " + shareType + " code = " + code);
            }
        });
    }

    public void ModifySuccessShowSDKData() {
        LTBaseSDK.getInstance(mActivity).LTBaseSDKShowFloatFrame();
    }

    /**
     * Stops the loading indicator before closing the float frame.
     */
    public void EnterGameSuccessHideSDKData() {
        LTLoading.stop_Loading();
        LTBaseSDK.getInstance(mActivity).LTBaseSDKCloseFloatFrame();
    }

    /**
     * putOpt leaves out cdnPath when the SDK returns null, so the game then receives only the
     * platform key.
     */
    public void UserGetUpdateCDNPath() {
        try {
            JSONObject data = new JSONObject();
            data.put("platform", "android");
            data.putOpt("cdnPath", LTBaseSDK.getInstance(mActivity).LTBaseSDKGetCDNPath());
            sendResult("GetUpdateCDNPath", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A body without activityId is only logged; LTBaseSDK is not called, so no found or not-found
     * callback follows.
     */
    public void OpenActivityDetils(String json) {
        try {
            LTBaseSDK.getInstance(mActivity).LTBaseSDKOpenActivityDetils(new JSONObject(json).getString("activityId"));
        } catch (JSONException e) {
            Logs.i("LTBaseSDKLog", " OpenActivityDetils error json = " + json);
        }
    }

    public String GetZenmeLinSnId() {
        return LTBaseDataCollector.getInstance().getLocalInitData().getChannelId();
    }

    /**
     * These getters return raw phone-info map values, so a key the collector never filled yields
     * null.
     */
    public String GetsystemVersion() {
        return (String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_systemversion");
    }

    public String GetdeviceID() {
        return (String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_deviceid");
    }

    public String GetdeviceUDID() {
        return (String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_udid");
    }

    public String Getip() {
        return (String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_ip");
    }

    public String getServiceCode() {
        return LTBaseDataCollector.getInstance().getPcode();
    }

    public String getServiceId() {
        return LTBaseDataCollector.getInstance().getLocalInitData().getServiceId();
    }

    /**
     * data goes into the envelope as a string, not a nested object: the game receives FuncName
     * plus a jsondata field whose value is data's JSON text and must parse it again.
     */
    private void sendResult(String funcName, JSONObject data) throws JSONException {
        JSONObject jsondata = new JSONObject();
        jsondata.put("FuncName", funcName);
        jsondata.put("jsondata", data.toString());
        SDKService.onCallResult(jsondata.toString());
    }

    /**
     * Each listener method below passes its values straight to the matching static SDKService
     * method.
     */
    @Override
    public void LTBaseInitSuccess(int code) {
        SDKService.runSDKInitSuccess(code);
    }

    @Override
    public void LTBaseInitFail(int code) {
        SDKService.runSDKInitFail(code);
    }

    @Override
    public void LTBaseLoginSuccess(String tokenMsg, String token, String uid) {
        // The fourth argument is always an empty string on this path.
        SDKService.runLoginFinish(tokenMsg, token, uid, "");
    }

    @Override
    public void LTBaseLoginFail(int code) {
        SDKService.runLoginFail(code);
    }

    @Override
    public void LTBaseSwitchLoginSuccess(LTGameUserData user) {
        SDKService.runSDKSwitchLoginSuccess(user);
    }

    @Override
    public void LTBaseSwitchLoginFail() {
        SDKService.runSDKSwitchLoginFail();
    }

    @Override
    public void LTBaseLogoutSuccess() {
        SDKService.runSDKLogout();
    }

    @Override
    public void LTBasePayCallBack(int code, String pbid, String orderId) {
        SDKService.runSDKPayCallBack(code, pbid, orderId);
    }

    @Override
    public void LTBaseGameNotice(String noticeId, String noticeType, String noticeTitle, String noticeContent, String contentType) {
        SDKService.pushGameNotice(noticeId, noticeType, noticeTitle, noticeContent, contentType);
    }

    @Override
    public void LTBaseNoticeCallBack(String funcName) {
        SDKService.openSDKNoticeCallback(funcName);
    }

    @Override
    public void LTBaseActivityDetilsStart(String activityId) {
        SDKService.openSDKActivityDetilsStart(activityId);
    }

    @Override
    public void LTBaseActivityDetilsClose(String activityId) {
        SDKService.openSDKActivityDetilsClose(activityId);
    }

    @Override
    public void LTBaseNoActivityDetils(String activityId) {
        SDKService.noActivityDetils(activityId);
    }

    @Override
    public void LTBaseExitGame() {
        SDKService.onClickExitBtn();
    }

    /**
     * props stays a JSON array inside data, and data as a whole is then turned into jsondata's
     * string by sendResult.
     */
    @Override
    public void LTBasePayCurrency(JSONArray props) {
        try {
            JSONObject data = new JSONObject();
            data.put("platform", "android");
            data.put("props", props);
            sendResult("GetPayCurrency", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
