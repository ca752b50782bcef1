package com.galrotra.galrotra.inappbilling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchases.
 */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new HashMap<>();
    Map<String, Purchase> mPurchaseMap = new HashMap<>();
    private List<String> mPurchaseHistory = new ArrayList<>();

    Inventory() { }

    /** Returns the listing details for an in-app product. */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    /** Returns purchase information for a given product, or null if there is no purchase. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    /** Returns whether or not there exists a purchase of the given product. */
    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    /** Returns whether or not details about the given product are available. */
    public boolean hasDetails(String sku) {
        return mSkuMap.containsKey(sku);
    }

    /** Returns a list of all owned product IDs of a given type */
    List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<>();
        for (Purchase p : mPurchaseMap.values()) {
            // Each purchase needs a non-null item type, since equals is called on it.
            if (p.getItemType().equals(itemType)) result.add(p.getSku());
        }
        return result;
    }

    /**
     * Same rule as purchases: details for a repeated SKU overwrite the previous entry.
     */
    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getSku(), d);
    }

    /**
     * Keyed by SKU: a later purchase with the same SKU replaces the earlier one, so at most one
     * purchase per SKU is kept.
     */
    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }

    void addHistoryItems(List<String> newItems) {
        // Appended without de-duplication; repeated SKUs remain separate entries.
        mPurchaseHistory.addAll(newItems);
    }

    /** Returns all purchases of the subscription item type. */
    public List<Purchase> getCurrentGooglePlaySubscriptions() {
        List<Purchase> allPurchases = new ArrayList<>();
        for (Purchase p : mPurchaseMap.values()) {
            // Matched exactly and case-sensitively against "subs".
            if (p.getItemType().equals("subs")) {
                allPurchases.add(p);
            }
        }
        return allPurchases;
    }


    public List<String> getPurchaseHistory() {
        // Returns the live list, so changes made by the caller alter this inventory's history.
        return mPurchaseHistory;
    }
}
