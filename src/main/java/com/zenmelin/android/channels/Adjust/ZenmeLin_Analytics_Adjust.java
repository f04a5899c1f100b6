/*
 * Forwards analytics events from the SDK's analytics base class to Adjust. Each call becomes one
 * Adjust event: the log key is the event token and every map entry is attached as a partner
 * parameter in string form. Purchase events also carry revenue when both price and currency are
 * supplied. Init logs the Adjust id and passes the current activity's intent data to Adjust as an
 * opened URL, while the lifecycle hooks only write log lines.
 */
package com.zenmelin.android.channels.Adjust;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.zenmelin.android.channels.analytics.base.Zenmelin_Analytics_Base;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;

/**
 * Adjust 数据回传
 **/
public class ZenmeLin_Analytics_Adjust extends Zenmelin_Analytics_Base {

    /**
     * Prefix for the info-level log lines written by SendAnalyticsInfoLog.
     */
    private final String LogTag = "ZenmeLin_Analytics_Adjust >>";

    /**
     * Reads the activity held by LTBaseDataCollector, so that activity must be set before Init
     * runs, or the getIntent() call throws.
     */
    @Override
    public void Init(Context mContext) {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >> Init _Adjust Version:4.24.1 adid:" + Adjust.getAdid());
        // 深度链接
        Adjust.appWillOpenUrl(LTBaseDataCollector.getInstance().getmActivity().getIntent().getData(), LTBaseDataCollector.getInstance().getmActivity().getApplicationContext());
    }

    /**
     * The lifecycle hooks from here through onActivityResult only log under the LT_Analytics tag
     * and pass nothing to Adjust.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onCreate ");
    }

    @Override
    public void Destroyed() {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  Destroyed ");
    }

    @Override
    public void onStart() {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onStart ");
    }

    @Override
    public void onResume() {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onResume ");
    }

    @Override
    public void onPause() {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onPause ");
    }

    @Override
    public void onStop() {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onStop ");
    }

    @Override
    public void onRestart() {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onRestart ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onConfigurationChanged ");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onNewIntent ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.fi("LT_Analytics", "ZenmeLin_Analytics_Adjust >>  onActivityResult requestCode:" + requestCode + "  resultCode:" + resultCode);
    }


    /**
     * The zenmelin_key parameter only picks the branch and is never sent to Adjust. A null
     * zenmelin_key, a null map, or a null value in the map throws NullPointerException here,
     * because every value is converted with toString().
     */
    @Override
    public void SendAnalyticsInfoLog(String logKey, String zenmelin_key, HashMap<String, Object> logValue) {
        Logs.i("LT_Analytics", LogTag + " SendAnalyticsInfoLog logKey =" + logKey + ",zenmelin_key = " + zenmelin_key + ",logValue = " + logValue);
        Logs.fi("LT_Analytics", " adid: " + Adjust.getAdid());

        // Only the exact, case-sensitive key "purchase" takes the revenue path.
        if ( zenmelin_key.equals("purchase") ){
            AdjustEvent logAdjust = new AdjustEvent(logKey);
            for (String key : logValue.keySet()) {
                logAdjust.addPartnerParameter(key, logValue.get(key).toString());
            }

            // Price and currency have already been added as partner parameters above and are also
            // used for revenue. For example, price 4.99 and currency "USD" give "4.99", which
            // parses to 4.99 and yields setRevenue(4.99, "USD"). A price that does not parse as a
            // number throws NumberFormatException, and then no event is tracked.
            if (logValue.containsKey("price") && logValue.containsKey("currency")) {
                String str_price = logValue.get("price").toString();
                String str_unit = logValue.get("currency").toString();
                double double_revenue = Double.parseDouble(str_price);
                logAdjust.setRevenue(double_revenue,str_unit);
            }
            Adjust.trackEvent(logAdjust);
        }
        else {
            // Non-purchase events carry the same partner parameters but no revenue.
            AdjustEvent logAdjust = new AdjustEvent(logKey);
            for (String key : logValue.keySet()) {
                logAdjust.addPartnerParameter(key, logValue.get(key).toString());
            }
            Logs.i("LT_Analytics", LogTag + " SendAnalyticsInfoLog trackEvent logKey =" + logKey);
            Adjust.trackEvent(logAdjust);
        }
    }
}
