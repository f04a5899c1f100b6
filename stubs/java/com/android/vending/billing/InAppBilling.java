// Stand-in for Google Play in-app billing (the Play Store is not served here).
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Purchases are unpaid unless a test arms the next one with setNextPurchasePaid(true). A purchase
 * token issued by PurchaseActivity can be consumed once.
 */
public class InAppBilling
{
    public static final int BILLING_RESPONSE_RESULT_OK            = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    public static final String RESPONSE_CODE               = "RESPONSE_CODE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE    = "INAPP_DATA_SIGNATURE";

    static final String EXTRA_SKU               = "sku";
    static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";

    private static final Set<String> mIssuedTokens = new HashSet<String>();
    private static boolean mNextPurchasePaid = false;

    public static Intent getBuyIntent(Context context, String sku, String developerPayload)
    {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra(EXTRA_SKU, sku);
        intent.putExtra(EXTRA_DEVELOPER_PAYLOAD, developerPayload);
        return intent;
    }

    public static int consumePurchase(Context context, String purchaseToken)
    {
        synchronized (mIssuedTokens)
        {
            return mIssuedTokens.remove(purchaseToken) ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
        }
    }

    /** Only tests call this: the next purchase screen pays (once). */
    public static synchronized void setNextPurchasePaid(boolean paid)
    {
        mNextPurchasePaid = paid;
    }

    static synchronized boolean takeNextPurchasePaid()
    {
        boolean paid = mNextPurchasePaid;
        mNextPurchasePaid = false;
        return paid;
    }

    static void addIssuedToken(String purchaseToken)
    {
        synchronized (mIssuedTokens)
        {
            mIssuedTokens.add(purchaseToken);
        }
    }
}
