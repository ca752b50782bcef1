/*
 * Binds a LinearLayout that holds two price TextViews. It offers only bind, so the caller must
 * pass a view tree already built from the matching layout. bind finds both TextViews in order and
 * throws a NullPointerException naming the first id it could not find.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class LayoutPurchaseCardPriceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView purchaseCardPrice1;

    @NonNull
    public final TextView purchaseCardPrice2;

    private LayoutPurchaseCardPriceBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView purchaseCardPrice1,
            @NonNull TextView purchaseCardPrice2) {
        this.rootView = rootView;
        this.purchaseCardPrice1 = purchaseCardPrice1;
        this.purchaseCardPrice2 = purchaseCardPrice2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPurchaseCardPriceBinding bind(@NonNull View rootView) {
        int missingId;
        // missingId is set before each lookup; if price 1 is found but price 2 is not, the message
        // names purchase_card_price_2.
        missingId = R.id.purchase_card_price_1;
        TextView purchaseCardPrice1 = ViewBindings.findChildViewById(rootView, R.id.purchase_card_price_1);
        if (purchaseCardPrice1 != null) {
            missingId = R.id.purchase_card_price_2;
            TextView purchaseCardPrice2 = ViewBindings.findChildViewById(rootView, R.id.purchase_card_price_2);
            if (purchaseCardPrice2 != null) {
                // rootView must be a LinearLayout, or this cast throws ClassCastException even
                // though both lookups succeeded.
                return new LayoutPurchaseCardPriceBinding((LinearLayout) rootView, purchaseCardPrice1, purchaseCardPrice2);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
