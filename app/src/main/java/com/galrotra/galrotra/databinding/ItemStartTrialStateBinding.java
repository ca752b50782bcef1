/*
 * Binds the item_start_trial_state view tree, whose FrameLayout root holds one required TextView.
 * inflate builds the tree and attaches it when asked, then bind checks that the TextView is
 * present before wrapping it together with the root.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class ItemStartTrialStateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView manageStatesItemText;

    private ItemStartTrialStateBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView manageStatesItemText) {
        this.rootView = rootView;
        this.manageStatesItemText = manageStatesItemText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStartTrialStateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_start_trial_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStartTrialStateBinding bind(@NonNull View rootView) {
        // findChildViewById returns null when no descendant has this id, and the explicit cast
        // sets the result type.
        TextView manageStatesItemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.manage_states_item_text);
        if (manageStatesItemText == null) {
            // With only one lookup there is no tracking variable: on failure the id is always
            // manage_states_item_text, which is turned into its resource name for the message.
            String missingId = rootView.getResources().getResourceName(R.id.manage_states_item_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The FrameLayout cast runs only after the lookup succeeds, so a root of another type
        // throws ClassCastException here and not earlier.
        return new ItemStartTrialStateBinding((FrameLayout) rootView, manageStatesItemText);
    }
}
