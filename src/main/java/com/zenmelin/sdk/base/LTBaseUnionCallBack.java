/*
 * Static relay from SDK internals to the game's LTBaseSDKListener. Each method logs its event
 * through hasListener and forwards it only when a listener is set. Login results are routed by the
 * collector's account-switch flag. Payment results carry the pbid and order id read from the
 * current charge info, so that charge info must still describe the order being reported.
 */
package com.zenmelin.sdk.base;

import com.bh.sdk.LTGameUserData;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONArray;

/**
 * Hands every SDK result to the game's listener. Each call logs, and does nothing more when no
 * listener is set.
 */
public class LTBaseUnionCallBack {
    /**
     * Held statically, so one listener serves the whole process until it is replaced; setting null
     * silences every callback except the log line.
     */
    private static LTBaseSDKListener mSDKListener;

    public static void setSDKListener(LTBaseSDKListener listener) {
        mSDKListener = listener;
    }

    /**
     * Logs the event name, marked when no listener is present, and returns whether forwarding can
     * go ahead.
     */
    private static boolean hasListener(String name) {
        Logs.i("LTBaseSDKLog", " LTBaseUnionCallBack " + name + (mSDKListener == null ? " (no listener)" : ""));
        return mSDKListener != null;
    }

    public static void InitSuccess() {
        if (hasListener("InitSuccess")) {
            mSDKListener.LTBaseInitSuccess(0);
        }
    }

    public static void InitFail(int code) {
        if (hasListener("InitFail code = " + code)) {
            mSDKListener.LTBaseInitFail(code);
        }
    }

    /** Login success for the current user, or switch success while an account switch runs. */
    public static void LoginSuccess() {
        LTUserInfo userInfo = LTBaseDataCollector.getInstance().getUserInfo();
        // A running switch is ended before the callback, so the flag is already clear when the
        // game handles it.
        if (LTBaseDataCollector.getInstance().isSwitchAccount()) {
            LTBaseDataCollector.getInstance().setSwitchAccount(false);
            if (hasListener("SwitchLoginSuccess uid = " + userInfo.getUserID())) {
                mSDKListener.LTBaseSwitchLoginSuccess(new LTGameUserData(userInfo.getUserToken(), userInfo.getUserID()));
            }
        } else if (hasListener("LoginSuccess uid = " + userInfo.getUserID())) {
            // The first argument of a normal login is always an empty string.
            mSDKListener.LTBaseLoginSuccess("", userInfo.getUserToken(), userInfo.getUserID());
        }
    }

    /** Login failure, or switch failure while an account switch runs. */
    public static void LoginFail(int code) {
        // Failure leaves the switch flag set, so the next login result is still treated as part of
        // the switch.
        if (LTBaseDataCollector.getInstance().isSwitchAccount()) {
            if (hasListener("SwitchLoginFail code = " + code)) {
                mSDKListener.LTBaseSwitchLoginFail();
            }
        } else if (hasListener("LoginFail code = " + code)) {
            mSDKListener.LTBaseLoginFail(code);
        }
    }

    public static void LogoutSuccess() {
        if (hasListener("LogoutSuccess")) {
            mSDKListener.LTBaseLogoutSuccess();
        }
    }

    public static void PaymentSuccess() {
        if (hasListener("PaymentSuccess")) {
            // State 0 marks success; PaymentOrderSuccess sends 1 and PaymentFail passes its code
            // through unchanged, all with the same pbid and order id pair.
            mSDKListener.LTBasePayCallBack(0, LTBaseDataCollector.getInstance().getChargeInfo().getPbid(),
                    LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
        }
    }

    public static void PaymentOrderSuccess() {
        if (hasListener("PaymentOrderSuccess")) {
            mSDKListener.LTBasePayCallBack(1, LTBaseDataCollector.getInstance().getChargeInfo().getPbid(),
                    LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
        }
    }

    public static void PaymentFail(int code) {
        if (hasListener("PaymentFail code = " + code)) {
            mSDKListener.LTBasePayCallBack(code, LTBaseDataCollector.getInstance().getChargeInfo().getPbid(),
                    LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
        }
    }

    public static void PayCurrency(JSONArray props) {
        if (hasListener("PayCurrency")) {
            mSDKListener.LTBasePayCurrency(props);
        }
    }

    public static void GameNotice(String noticeId, String noticeType, String noticeTitle, String noticeContent, String contentType) {
        if (hasListener("GameNotice noticeId = " + noticeId)) {
            mSDKListener.LTBaseGameNotice(noticeId, noticeType, noticeTitle, noticeContent, contentType);
        }
    }

    public static void NoticeCallBack(String funcName) {
        if (hasListener("NoticeCallBack " + funcName)) {
            mSDKListener.LTBaseNoticeCallBack(funcName);
        }
    }

    public static void ActivityDetilsStart(String activityId) {
        if (hasListener("ActivityDetilsStart " + activityId)) {
            mSDKListener.LTBaseActivityDetilsStart(activityId);
        }
    }

    public static void ActivityDetilsClose(String activityId) {
        if (hasListener("ActivityDetilsClose " + activityId)) {
            mSDKListener.LTBaseActivityDetilsClose(activityId);
        }
    }

    public static void NoActivityDetils(String activityId) {
        if (hasListener("NoActivityDetils " + activityId)) {
            mSDKListener.LTBaseNoActivityDetils(activityId);
        }
    }

    public static void ExitGame() {
        if (hasListener("ExitGame")) {
            mSDKListener.LTBaseExitGame();
        }
    }
}
