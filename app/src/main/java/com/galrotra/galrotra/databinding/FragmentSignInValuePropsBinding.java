/*
 * Wraps the fragment_sign_in_value_props layout, whose root is itself the one ComposeView the
 * binding exposes. inflate builds the layout and passes its root to bind, which casts the root and
 * stores it in two places: as the private root and as the public signInValuePropsComposeView.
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

public final class FragmentSignInValuePropsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView signInValuePropsComposeView;

  private FragmentSignInValuePropsBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView signInValuePropsComposeView) {
    this.rootView = rootView;
    this.signInValuePropsComposeView = signInValuePropsComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInValuePropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in_value_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInValuePropsBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming the argument when a null root reaches bind despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the view itself, so both fields refer to one
    // object. A root that is not a ComposeView throws ClassCastException.
    ComposeView signInValuePropsComposeView = (ComposeView) rootView;

    return new FragmentSignInValuePropsBinding((ComposeView) rootView,
        signInValuePropsComposeView);
  }
}
