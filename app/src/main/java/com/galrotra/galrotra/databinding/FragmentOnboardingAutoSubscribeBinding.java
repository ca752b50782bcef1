/*
 * Wraps the fragment_onboarding_auto_subscribe layout, whose root is itself a ComposeView. No
 * children are looked up, so bind cannot fail with a missing-id error. Both stored fields refer to
 * that single root view.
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

public final class FragmentOnboardingAutoSubscribeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * The same object as rootView; bind casts the root once for each argument.
   */
  @NonNull
  public final ComposeView autoSubComposeView;

  private FragmentOnboardingAutoSubscribeBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView autoSubComposeView) {
    this.rootView = rootView;
    this.autoSubComposeView = autoSubComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAutoSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_auto_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAutoSubscribeBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView, before the cast, when a null is passed despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ComposeView or this cast throws ClassCastException; there is no fallback
    // search below it.
    ComposeView autoSubComposeView = (ComposeView) rootView;

    return new FragmentOnboardingAutoSubscribeBinding((ComposeView) rootView, autoSubComposeView);
  }
}
