/*
 * Binds the fragment_onboarding_state_selection_parent layout, a single ComposeView that is both
 * the root and the stateSelection field. inflate builds it detached and adds it to parent when
 * asked. It then passes the view to bind for a null check and a cast.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

public final class FragmentOnboardingStateSelectionParentBinding implements ViewBinding {
    private final ComposeView rootView;

    /**
     * Set by bind to the very object stored as rootView.
     */
    public final ComposeView stateSelection;

    private FragmentOnboardingStateSelectionParentBinding(ComposeView rootView,
            ComposeView stateSelection) {
        this.rootView = rootView;
        this.stateSelection = stateSelection;
    }

    @Override
    public ComposeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOnboardingStateSelectionParentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; it must be non-null if attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_onboarding_state_selection_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingStateSelectionParentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a ComposeView.
        ComposeView stateSelection = (ComposeView) rootView;
        return new FragmentOnboardingStateSelectionParentBinding((ComposeView) rootView,
                stateSelection);
    }
}
