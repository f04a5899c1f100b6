// Stand-in for Google Play's purchase screen (the Play Store is not served here).
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Unpaid (RESULT_CANCELED, RESPONSE_CODE 1) unless a test armed the next purchase; then it returns
 * purchase data for the sku and payload it was given, with a fresh order id and token.
 */
public class PurchaseActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String sku = getIntent().getStringExtra(InAppBilling.EXTRA_SKU);
        String payload = getIntent().getStringExtra(InAppBilling.EXTRA_DEVELOPER_PAYLOAD);
        if (!InAppBilling.takeNextPurchasePaid() || TextUtils.isEmpty(sku))
        {
            Log.i("BillingStub", "purchase of " + sku + " not paid");
            setResult(RESULT_CANCELED, new Intent().putExtra(InAppBilling.RESPONSE_CODE,
                    InAppBilling.BILLING_RESPONSE_RESULT_USER_CANCELED));
            finish();
            return;
        }
        try
        {
            SecureRandom random = new SecureRandom();
            String orderId = String.format("GPA.%04d-%04d-%04d-%05d", random.nextInt(10000), random.nextInt(10000),
                    random.nextInt(10000), random.nextInt(100000));
            byte[] tokenBytes = new byte[24];
            random.nextBytes(tokenBytes);
            String purchaseToken = Base64.encodeToString(tokenBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            JSONObject purchase = new JSONObject();
            purchase.put("orderId", orderId);
            purchase.put("packageName", getPackageName());
            purchase.put("productId", sku);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("developerPayload", payload == null ? "" : payload);
            purchase.put("purchaseToken", purchaseToken);
            String data = purchase.toString();
            // The signature is only a Base64 SHA-256 digest of the purchase JSON, whereas Google
            // Play signs that JSON with the app's RSA key, so a check against the app's public key
            // will not accept it.
            String signature = Base64.encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8")), Base64.NO_WRAP);

            InAppBilling.addIssuedToken(purchaseToken);
            Log.i("BillingStub", "purchase paid: " + data);
            Intent result = new Intent();
            result.putExtra(InAppBilling.RESPONSE_CODE, InAppBilling.BILLING_RESPONSE_RESULT_OK);
            result.putExtra(InAppBilling.RESPONSE_INAPP_PURCHASE_DATA, data);
            result.putExtra(InAppBilling.RESPONSE_INAPP_SIGNATURE, signature);
            setResult(RESULT_OK, result);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
