/*
 * Binds the fragment_sign_in layout, whose ComposeView root doubles as signInComposeView. inflate
 * inflates without attaching and adds the view to parent on request. bind then rejects a null root
 * before casting it.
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

public final class FragmentSignInBinding implements ViewBinding {
    private final ComposeView rootView;

    /**
     * Same instance as getRoot(); both come from the single cast in bind.
     */
    public final ComposeView signInComposeView;

    private FragmentSignInBinding(ComposeView rootView, ComposeView signInComposeView) {
        this.rootView = rootView;
        this.signInComposeView = signInComposeView;
    }

    @Override
    public ComposeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        // Requires a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // A null cast would not throw, so without this check a binding holding null would be
        // built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView signInComposeView = (ComposeView) rootView;
        return new FragmentSignInBinding((ComposeView) rootView, signInComposeView);
    }
}
