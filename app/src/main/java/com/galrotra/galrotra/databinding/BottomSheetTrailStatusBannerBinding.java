/*
 * Wraps a layout whose root is itself a ComposeView, so bind needs no child lookups and cannot
 * fail on a missing view. bind casts the given view and stores it twice, as the private root and
 * as the public field, so both refer to the same object.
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

public final class BottomSheetTrailStatusBannerBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView bottomSheetTrailStatusBanner;

    private BottomSheetTrailStatusBannerBinding(@NonNull ComposeView rootView,
            @NonNull ComposeView bottomSheetTrailStatusBanner) {
        this.rootView = rootView;
        this.bottomSheetTrailStatusBanner = bottomSheetTrailStatusBanner;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetTrailStatusBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent's layout parameters still apply; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_trail_status_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetTrailStatusBannerBinding bind(@NonNull View rootView) {
        // Turns a null argument into NullPointerException with the message rootView before any
        // cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a ComposeView fails here with ClassCastException.
        ComposeView bottomSheetTrailStatusBanner = (ComposeView) rootView;

        return new BottomSheetTrailStatusBannerBinding((ComposeView) rootView,
                bottomSheetTrailStatusBanner);
    }
}
