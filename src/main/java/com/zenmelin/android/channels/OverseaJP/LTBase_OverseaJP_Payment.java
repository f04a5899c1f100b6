/*
 * Wraps the Google Play charging class for the Japan overseas channel. The constructor creates and
 * initializes the charger and attaches the payment listener when one is given. Analysis_ChargrInfo
 * stores the product ID from the order JSON, and payment starts a purchase with that stored SKU,
 * so the parse has to come first. Activity results, extension calls and lifecycle events are
 * forwarded unchanged.
 */
package com.zenmelin.android.channels.OverseaJP;

import android.content.Intent;
import android.content.res.Configuration;

import com.zenmelin.android.channels.GooglePayLibrary.LTBaseGooglePaymentListener;
import com.zenmelin.android.channels.GooglePayLibrary.LTBase_GooglePay_Charging;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBase_OverseaJP_Payment{
    /**
     * Null until Analysis_ChargrInfo first succeeds. A later failed parse throws before
     * assignment, so the previous product ID stays in place.
     */
    private String SKU;
    private LTBase_GooglePay_Charging mLTBase_GooglePay_Charging;

    public LTBase_OverseaJP_Payment(LTBaseGooglePaymentListener listener) {
        mLTBase_GooglePay_Charging = new LTBase_GooglePay_Charging();
        // Init runs before the listener is attached; a null listener just skips the attach.
        mLTBase_GooglePay_Charging.Init();
        if (listener != null)
            mLTBase_GooglePay_Charging.setPaymentListener(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (mLTBase_GooglePay_Charging != null) {
            mLTBase_GooglePay_Charging.onActivityResultPay(requestCode,resultCode,data);
        }
    }

    /**
     * Forwards the parameters for their side effects and always returns null.
     */
    public String Channel_Extend(String...params) {
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.Channel_Spreads(params);
        return null;
    }

    public void payment(){
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.Pay(SKU);
    }

    /**
     * Returns false when the JSON has no "google_product_id" key, and true once the value is
     * stored in SKU for the next payment call.
     */
    public boolean Analysis_ChargrInfo(JSONObject jsonObject){
        Logs.i("LTBaseSDKLog","Analysis_ChargrInfo "+" jsonObject = " + jsonObject);

        try {
            SKU = jsonObject.getString("google_product_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void onStart(){
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.onStart();
    }

    public void onResume(){
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.onResume();
    }

    public void onPause(){
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.onPause();
    }

    public void onStop(){
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.onStop();
    }


    public void onRestart(){
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.onRestart();
    }


    public void onConfigurationChanged(Configuration newConfig){
        if (mLTBase_GooglePay_Charging != null)
            mLTBase_GooglePay_Charging.onConfigurationChanged(newConfig);
    }
}
