/*
 * Callbacks the game implements to hear how each SDK step ended: init, login, account switch,
 * logout, payment, notices, activity pages, exit and currency props. Login success carries the
 * token text, token and uid, while a failed switch carries nothing and payment gives a code with
 * pbid and order id.
 */
package com.zenmelin.sdk.base.Listener;

import com.bh.sdk.LTGameUserData;

import org.json.JSONArray;

/**
 * Everything the SDK reports to the game.
 */
public interface LTBaseSDKListener {
    void LTBaseInitSuccess(int code);

    void LTBaseInitFail(int code);

    void LTBaseLoginSuccess(String tokenMsg, String token, String uid);

    void LTBaseLoginFail(int code);

    void LTBaseSwitchLoginSuccess(LTGameUserData user);

    void LTBaseSwitchLoginFail();

    void LTBaseLogoutSuccess();

    void LTBasePayCallBack(int code, String pbid, String orderId);

    void LTBaseGameNotice(String noticeId, String noticeType, String noticeTitle, String noticeContent, String contentType);

    void LTBaseNoticeCallBack(String funcName);

    void LTBaseActivityDetilsStart(String activityId);

    void LTBaseActivityDetilsClose(String activityId);

    void LTBaseNoActivityDetils(String activityId);

    void LTBaseExitGame();

    void LTBasePayCurrency(JSONArray props);
}
