/*
 * Wraps the fragment_onboarding_notification_permission layout, whose root is a single
 * ComposeView. bind stores that root both as rootView and as notificationPermission, with no child
 * lookup, so the only failures are a null root or a root of another type.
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

public final class FragmentOnboardingNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * The same object as the root, so content set through either reference appears in the same view.
   */
  @NonNull
  public final ComposeView notificationPermission;

  private FragmentOnboardingNotificationPermissionBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView notificationPermission) {
    this.rootView = rootView;
    this.notificationPermission = notificationPermission;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_onboarding_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNotificationPermissionBinding bind(@NonNull View rootView) {
    // Throws with the message rootView when given null, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ComposeView throws ClassCastException here, since no search below the
    // root is attempted.
    ComposeView notificationPermission = (ComposeView) rootView;

    return new FragmentOnboardingNotificationPermissionBinding((ComposeView) rootView,
        notificationPermission);
  }
}
