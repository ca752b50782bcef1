/*
 * Binds the fragment_onboarding_server_selector layout, whose root is a ComposeView that also
 * serves as serverSelectorContainer. inflate builds it without attaching, adds it to parent when
 * asked, then defers to bind, which checks for null and casts the root.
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

public final class FragmentOnboardingServerSelectorBinding implements ViewBinding {
    private final ComposeView rootView;

    /**
     * bind assigns the root view itself here, so this field and getRoot() return the same
     * ComposeView.
     */
    public final ComposeView serverSelectorContainer;

    private FragmentOnboardingServerSelectorBinding(ComposeView rootView,
            ComposeView serverSelectorContainer) {
        this.rootView = rootView;
        this.serverSelectorContainer = serverSelectorContainer;
    }

    @Override
    public ComposeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOnboardingServerSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done manually below; with attachToParent true, a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_onboarding_server_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingServerSelectorBinding bind(@NonNull View rootView) {
        // Casting null succeeds silently in Java, so this check is what keeps a null root out of
        // the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView container = (ComposeView) rootView;
        return new FragmentOnboardingServerSelectorBinding((ComposeView) rootView, container);
    }
}
