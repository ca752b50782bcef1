/*
 * Parses one store purchase record. The constructor keeps the raw JSON and pulls out the SKU,
 * order id, token and auto-renew flag once; the getters return those cached values.
 */
package com.galrotra.galrotra.inappbilling;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase the store reports: its item type ("inapp" or "subs") and the store's JSON for it.
 */
public class Purchase {
    private final String mItemType;
    private final String mSku;
    private final String mOrderId;
    private final String mToken;
    private final boolean mIsAutoRenewing;
    private final String mJson;

    /**
     * new JSONObject throws JSONException on malformed text. Missing keys do not throw: optString
     * and optBoolean fall back to defaults, so autoRenewing is false when absent.
     */
    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        mItemType = itemType;
        mJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mOrderId = o.optString("orderId");
        mToken = o.optString("purchaseToken");
        mIsAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getItemType() { return mItemType; }

    public String getSku() { return mSku; }

    public String getOrderId() { return mOrderId; }

    public String getToken() { return mToken; }

    public boolean isAutoRenewing() { return mIsAutoRenewing; }

    /**
     * Prints the full raw JSON, token included.
     */
    @Override
    public String toString() { return "PurchaseInfo(type:" + mItemType + "):" + mJson; }
}
