/*
 * Wraps a layout whose root view is a ComposeView and exposes that same view as a public field.
 * bind only checks for null and casts; with no child lookups, the missing-ID failure path found in
 * other bindings does not exist here.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import galrotra.hunt.R;

public final class BottomSheetTrailStatusListBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView bottomSheetTrailStatusList;

    private BottomSheetTrailStatusListBinding(@NonNull ComposeView rootView,
            @NonNull ComposeView bottomSheetTrailStatusList) {
        this.rootView = rootView;
        this.bottomSheetTrailStatusList = bottomSheetTrailStatusList;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetTrailStatusListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by a manual addView after inflation, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.bottom_sheet_trail_status_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetTrailStatusListBinding bind(@NonNull View rootView) {
        // The explicit null check gives a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The public field and the private root are the same ComposeView; a view of another type
        // throws ClassCastException here.
        ComposeView bottomSheetTrailStatusList = (ComposeView) rootView;

        return new BottomSheetTrailStatusListBinding((ComposeView) rootView,
                bottomSheetTrailStatusList);
    }
}
