/*
 * Holds one order for the payment flow. prase copies the server's fields in, while the game's
 * order id must be set with setOrderId because prase never touches it. The other fields are plain
 * setters and getters with no checks.
 */
package com.zenmelin.sdk.base.bean;

import org.json.JSONObject;

/**
 * The order being paid: the billing server's createOrder answer plus the game's order id.
 */
public class LTChargeInfo {
    private String mPbid;
    private String mOrderId;
    private String mCombinePrice;
    private String mCurrencyPrice;
    private String mPropId;
    private String mGoogleProductId;
    /**
     * 0 both when the answer says 0 and when it omits paymentNum or gives a value that is not a
     * number.
     */
    private int mPaymentNum;
    private boolean mShowAgeSetting;

    /**
     * Missing keys give "" for the text fields, 0 for paymentNum and false for showAgeSetting.
     * Each call overwrites every field except mOrderId.
     */
    public void prase(JSONObject json) {
        mPbid = json.optString("pbid");
        mPropId = json.optString("propId");
        mGoogleProductId = json.optString("google_product_id");
        mCombinePrice = json.optString("combinePrice");
        mCurrencyPrice = json.optString("currencyPrice");
        mPaymentNum = json.optInt("paymentNum");
        mShowAgeSetting = json.optBoolean("showAgeSetting");
    }

    public String getPbid() {
        return mPbid;
    }

    public void setPbid(String pbid) {
        mPbid = pbid;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getCombinePrice() {
        return mCombinePrice;
    }

    public void setCombinePrice(String combinePrice) {
        mCombinePrice = combinePrice;
    }

    public String getCurrencyPrice() {
        return mCurrencyPrice;
    }

    public void setCurrencyPrice(String currencyPrice) {
        mCurrencyPrice = currencyPrice;
    }

    public String getPropId() {
        return mPropId;
    }

    public void setPropId(String propId) {
        mPropId = propId;
    }

    public String getGoogleProductId() {
        return mGoogleProductId;
    }

    public void setGoogleProductId(String googleProductId) {
        mGoogleProductId = googleProductId;
    }

    public int getPaymentNum() {
        return mPaymentNum;
    }

    public void setPaymentNum(int paymentNum) {
        mPaymentNum = paymentNum;
    }

    public boolean isShowAgeSetting() {
        return mShowAgeSetting;
    }

    public void setShowAgeSetting(boolean showAgeSetting) {
        mShowAgeSetting = showAgeSetting;
    }
}
