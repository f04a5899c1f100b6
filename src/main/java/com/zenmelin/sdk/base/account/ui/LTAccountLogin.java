/*
 * Runs the user-centre logins that need no web page. Each public method names a service and its
 * extra fields and hands them to login. login builds the request from the session data, posts it
 * with LTBaseAccountNet and, on the answer, stores the user and tells the game. Every outcome
 * stops the loading indicator before the game hears of it.
 */
package com.zenmelin.sdk.base.account.ui;

import android.app.Activity;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logins that need no page: tourist, tourist again, saved account and saved access token.
 */
public class LTAccountLogin {

    private Activity mActivity;

    public LTAccountLogin(Activity activity) {
        mActivity = activity;
    }

    public void Login_Tourist() {
        // Both tourist logins fill a fresh LTUserInfo, so nothing from a saved account carries
        // over.
        login("touristLogin", new LTUserInfo());
    }

    public void Login_TouristAuth(String userId) {
        login("touristAuth", new LTUserInfo(), "userId", userId);
    }

    public void Login_AutoLogin(String account, String pwd, LTUserInfo userInfo) {
        login("login", userInfo, "account", account, "password", pwd);
    }

    public void Login_AutoLogin_accessToken(String name, String pwd, LTUserInfo userInfo) {
        // The access token sent is the one already held in userInfo.
        login("accessTokenLogin", userInfo, "userName", name, "accessToken", userInfo.getUserToken());
    }

    private void login(String service, final LTUserInfo userInfo, String... fields) {
        String url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        if (LTSDKUtils.isEmpty(url)) {
            LTLoading.stop_Loading();
            LTBaseUnionCallBack.LoginFail(-2);
            return;
        }
        JSONObject cjson_params = new JSONObject();
        try {
            cjson_params.put("service", "palm.platform.ucenter." + service);
            cjson_params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            cjson_params.put("activateTokenId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getActivateTokenId()));
            // fields holds name/value pairs. ("account","a","password","p") puts account at i=0
            // and password at i=2, then stops at i=4. An odd last name with no value after it is
            // left out.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                cjson_params.put(fields[i], LTSDKUtils.getNotNull(fields[i + 1]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LTLoading.stop_Loading();
            LTBaseUnionCallBack.LoginFail(-6);
            return;
        }
        Logs.i("LTBaseSDKLog", "LTAccountLogin " + service);
        new LTBaseAccountNet(mActivity, new LTBaseAccountNet.OnAccountNetListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // The server answer fills the same userInfo that was passed in. It then becomes
                // the current user and is saved, all before LoginSuccess, so the game's callback
                // sees the new user.
                userInfo.praseToBaseInfo_Server(json);
                LTBaseDataCollector.getInstance().setUserInfo(userInfo);
                LTUserInfoDatabase.save(mActivity, userInfo);
                LTLoading.stop_Loading();
                LTBaseUnionCallBack.LoginSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                Logs.i("LTBaseSDKLog", "LTAccountLogin onFail code = " + code + " message = " + message);
                LTLoading.stop_Loading();
                // code is the server's errorCode, or -3 or -6 from LTBaseAccountNet for an empty
                // or unreadable answer.
                LTBaseUnionCallBack.LoginFail(code);
            }
        }).post(url, cjson_params.toString());
    }
}
