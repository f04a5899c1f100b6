/*
 * Runs one Google Play purchase. Pay starts the buy screen for a sku under the current order's
 * pbid, and the host passes its activity result to onActivityResultPay. That method sorts the
 * answer into cancel, error or success. A success is posted to the billing server's confirm
 * endpoint, and the purchase is consumed once the server accepts it. Every outcome reaches the
 * game through the payment listener as a state code with the purchase data and pbid, so the
 * listener, the SDK activity and the charge info must all be set before Pay. The lifecycle hooks
 * only log.
 */
package com.zenmelin.android.channels.GooglePayLibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.android.vending.billing.InAppBilling;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play purchase: the buy screen answers in onActivityResultPay under request code 10001, the
 * purchase is confirmed with the billing server, then consumed.
 */
public class LTBase_GooglePay_Charging {
    /**
     * Request code matching the buy screen's answer; onActivityResultPay ignores all other codes.
     */
    private static final int RC_REQUEST = 10001;
    /**
     * Path appended to the billing URL from the server init data to form the confirm request.
     */
    private static final String b_Confirm_Url = "/confirm.do";

    private LTBaseGooglePaymentListener mPaymentListener;

    public void Init() {
        Logs.i("LTBaseSDKLog", " GooglePay Init ");
    }

    public void setPaymentListener(LTBaseGooglePaymentListener listener) {
        mPaymentListener = listener;
    }

    public void Pay(String sku) {
        String pbid = LTBaseDataCollector.getInstance().getChargeInfo().getPbid();
        Logs.i("LTBaseSDKLog", " GooglePay Pay sku = " + sku + " pbid = " + pbid);
        // An empty sku is rejected at once with state 13 and empty purchase data, and no screen is
        // opened.
        if (LTSDKUtils.isEmpty(sku)) {
            mPaymentListener.LTBaseSDKPayCallBack(13, "", pbid);
            return;
        }
        Activity activity = LTBaseDataCollector.getInstance().getmActivity();
        activity.startActivityForResult(InAppBilling.getBuyIntent(activity, sku, pbid), RC_REQUEST);
    }

    public void onActivityResultPay(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_REQUEST) {
            return;
        }
        // The pbid is read again from the charge info when the answer comes back, so it reflects
        // whatever order is current at that moment.
        String pbid = LTBaseDataCollector.getInstance().getChargeInfo().getPbid();
        // With no result intent the response code is -1. With an intent that lacks the extra it
        // defaults to OK, so the outcome then rests on resultCode and the purchase data. Example:
        // RESULT_OK, no code extra and purchase data present lead on to confirm.
        int responseCode = data == null ? -1 : data.getIntExtra(InAppBilling.RESPONSE_CODE, InAppBilling.BILLING_RESPONSE_RESULT_OK);
        Logs.i("LTBaseSDKLog", " GooglePay onActivityResultPay resultCode = " + resultCode + " responseCode = " + responseCode);
        // Cancel is tested first, so a cancelled screen that returns no intent (RESULT_CANCELED
        // with responseCode -1) reports 12 rather than 13.
        if (resultCode == Activity.RESULT_CANCELED || responseCode == InAppBilling.BILLING_RESPONSE_RESULT_USER_CANCELED) {
            mPaymentListener.LTBaseSDKPayCallBack(12, "", pbid);
            return;
        }
        String purchaseData = data == null ? null : data.getStringExtra(InAppBilling.RESPONSE_INAPP_PURCHASE_DATA);
        String signature = data == null ? null : data.getStringExtra(InAppBilling.RESPONSE_INAPP_SIGNATURE);
        // Anything other than an OK result with an OK code and non-empty purchase data is a
        // billing error (state 13), which passes on whatever purchase data came back.
        if (resultCode != Activity.RESULT_OK || responseCode != InAppBilling.BILLING_RESPONSE_RESULT_OK || LTSDKUtils.isEmpty(purchaseData)) {
            mPaymentListener.LTBaseSDKPayCallBack(13, LTSDKUtils.getNotNull(purchaseData), pbid);
            return;
        }
        // Only this path reaches the server; signature may be null here and is sent through
        // getNotNull.
        confirm(pbid, purchaseData, signature);
    }

    public void Channel_Spreads(String... data) {
        Logs.i("LTBaseSDKLog", " GooglePay Channel_Spreads " + data[0]);
        // getPayCurrency fetches the store's product list and hands the JSON array to the game. A
        // failure is only logged, so in that case the game gets no callback.
        if ("getPayCurrency".equals(data[0])) {
            new LTBase_GoolePay_GetPropList(LTBaseDataCollector.getInstance().getmActivity()).startGetPropList(new LTBase_GoolePay_GetPropList.GetGSCPropList_Net_callback() {
                @Override
                public void Success(int code, JSONArray result) {
                    LTBaseUnionCallBack.PayCurrency(result);
                }

                @Override
                public void Fail(int code, String msg) {
                    Logs.i("LTBaseSDKLog", " GooglePay getPayCurrency Fail code = " + code + " msg = " + msg);
                }
            });
        }
    }

    public void onStart() {
        Logs.i("LTBaseSDKLog", " GooglePay onStart ");
    }

    public void onResume() {
        Logs.i("LTBaseSDKLog", " GooglePay onResume ");
    }

    public void onPause() {
        Logs.i("LTBaseSDKLog", " GooglePay onPause ");
    }

    public void onStop() {
        Logs.i("LTBaseSDKLog", " GooglePay onStop ");
    }

    public void onRestart() {
        Logs.i("LTBaseSDKLog", " GooglePay onRestart ");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Logs.i("LTBaseSDKLog", " GooglePay onConfigurationChanged ");
    }

    /**
     * Asks the billing server to confirm one purchase; on success consumes it and reports 11,
     * otherwise reports 103.
     */
    private void confirm(final String pbid, final String purchaseData, String signature) {
        // Request body with the session, user, order, raw purchase JSON and signature; the session
        // and user are read from the shared collector when confirm runs.
        JSONObject json = new JSONObject();
        try {
            json.put("sessionId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getSessionId()));
            json.put("userId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID()));
            json.put("pbid", LTSDKUtils.getNotNull(pbid));
            json.put("purchaseData", purchaseData);
            json.put("signature", LTSDKUtils.getNotNull(signature));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Activity activity = LTBaseDataCollector.getInstance().getmActivity();
        new LTBaseAccountNet(activity, new LTBaseAccountNet.OnAccountNetListener() {
            @Override
            public void onSuccess(JSONObject answer) {
                try {
                    // The purchase token is read from the purchase JSON to consume the item. The
                    // consume code is only logged, and state 11 follows this block whether the
                    // consume or its JSON parse succeeded or not.
                    int consume = InAppBilling.consumePurchase(activity, new JSONObject(purchaseData).optString("purchaseToken"));
                    Logs.i("LTBaseSDKLog", " GooglePay consumePurchase code = " + consume);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPaymentListener.LTBaseSDKPayCallBack(11, purchaseData, pbid);
            }

            @Override
            public void onFail(int code, String message) {
                Logs.i("LTBaseSDKLog", " GooglePay confirm fail code = " + code + " message = " + message);
                // A failed confirm reports 103 with the purchase data and leaves the purchase
                // unconsumed.
                mPaymentListener.LTBaseSDKPayCallBack(103, purchaseData, pbid);
            }
        }).post(LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl() + b_Confirm_Url, json.toString());
    }
}
