/*
 * Binds the list_item_upsell_benefit view tree, a LinearLayout root with a description TextView
 * and a value TextView. inflate inflates without attaching, adds the root to parent only on
 * request, and then calls bind. bind finds the description first and the value second, and returns
 * a binding only when both exist. Otherwise it throws a NullPointerException whose message holds
 * the resource name of the id being searched when a lookup returned null.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class ListItemUpsellBenefitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView upsellBenefitDescription;

    @NonNull
    public final TextView upsellBenefitValue;

    private ListItemUpsellBenefitBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView upsellBenefitDescription,
            @NonNull TextView upsellBenefitValue) {
        this.rootView = rootView;
        this.upsellBenefitDescription = upsellBenefitDescription;
        this.upsellBenefitValue = upsellBenefitValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemUpsellBenefitBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because this passes false and addView is called separately, the flag alone decides
        // attachment; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_upsell_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemUpsellBenefitBinding bind(@NonNull View rootView) {
        int missingId;
        // This tracks the id being looked up so the one throw below serves both failure branches;
        // for example, a missing description leaves it at upsell_benefit_description and the value
        // lookup is skipped.
        missingId = R.id.upsell_benefit_description;
        TextView upsellBenefitDescription = ViewBindings.findChildViewById(rootView, R.id.upsell_benefit_description);
        if (upsellBenefitDescription != null) {
            missingId = R.id.upsell_benefit_value;
            TextView upsellBenefitValue = ViewBindings.findChildViewById(rootView, R.id.upsell_benefit_value);
            if (upsellBenefitValue != null) {
                // The LinearLayout cast runs only after both children are found, so a root of
                // another type throws ClassCastException at this point.
                return new ListItemUpsellBenefitBinding((LinearLayout) rootView, upsellBenefitDescription, upsellBenefitValue);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
