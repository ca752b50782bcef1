package com.galrotra.galrotra.inappbilling;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
    private final String mSku;
    private final String mPrice;
    private final long mPriceAmountMicros;
    private final String mIntroductoryPrice;
    private final String mJson;

    /**
     * Missing keys do not throw: a missing string field becomes empty and a missing number becomes
     * 0; only malformed JSON raises JSONException.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        // The raw JSON is kept verbatim so toString can show the full listing.
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        o.optString("type");
        mPrice = o.optString("price");
        // A value of 0 cannot tell a free item from an absent field.
        mPriceAmountMicros = o.optLong("price_amount_micros");
        o.optString("price_currency_code");
        o.optString("title");
        o.optString("description");
        mIntroductoryPrice = o.optString("introductoryPrice");
        o.optLong("introductoryPriceAmountMicros");
    }

    public String getSku() {
        return mSku;
    }

    /** Formatted price. Note: this includes the currency symbol. Example: $3.99 */
    public String getPrice() {
        return mPrice;
    }

    /** Price in 1/1,000,000 of the currency base unit. Example: if mPrice is "$3.99" then this
     * would be 3990000 */
    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    public String getIntroductoryPrice() {
        return mIntroductoryPrice;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
