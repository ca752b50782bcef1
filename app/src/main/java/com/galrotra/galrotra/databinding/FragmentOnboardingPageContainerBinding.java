/*
 * Holds typed references into the fragment_onboarding_page_container layout, whose root view is
 * itself a ComposeView. inflate builds the view tree without attaching it and hands the root to
 * bind. bind rejects null, casts the root, and stores that one object twice: as the root and as
 * the container field.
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

public final class FragmentOnboardingPageContainerBinding implements ViewBinding {
    private final ComposeView rootView;

    /**
     * bind assigns the root view itself here, so this field and getRoot() return one and the same
     * ComposeView.
     */
    public final ComposeView container;

    private FragmentOnboardingPageContainerBinding(ComposeView rootView, ComposeView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public ComposeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOnboardingPageContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching; attaching is done
        // by hand below, so attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_onboarding_page_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingPageContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        ComposeView container = (ComposeView) rootView;
        return new FragmentOnboardingPageContainerBinding((ComposeView) rootView, container);
    }
}
