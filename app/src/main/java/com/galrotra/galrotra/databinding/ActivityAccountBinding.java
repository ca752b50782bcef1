/*
 * Holds typed references to the views of the activity_account layout, so callers avoid repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or passes an existing root to bind directly. bind finds the fragment container and
 * toolbar beneath the root and reuses the root itself as onboardMainContent. If a required child
 * is absent it throws, so any instance it returns has every field set.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Exposes its views as public final fields, fixed at construction, so callers read them directly
 * without getters.
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout accountFragmentContainer;

  @NonNull
  public final Toolbar accountToolbar;

  /**
   * The same object as rootView, because bind passes the root cast to ConstraintLayout for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout onboardMainContent;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout accountFragmentContainer, @NonNull Toolbar accountToolbar,
      @NonNull ConstraintLayout onboardMainContent) {
    this.rootView = rootView;
    this.accountFragmentContainer = accountFragmentContainer;
    this.accountToolbar = accountToolbar;
    this.onboardMainContent = onboardMainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs.
    // Attaching happens below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.account_fragment_container;
      FrameLayout accountFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountFragmentContainer == null) {
        break missingId;
      }

      id = R.id.account_toolbar;
      Toolbar accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step can never reach the missing-view
      // branch; a root that is not a ConstraintLayout fails the cast with ClassCastException.
      ConstraintLayout onboardMainContent = (ConstraintLayout) rootView;

      return new ActivityAccountBinding((ConstraintLayout) rootView, accountFragmentContainer,
          accountToolbar, onboardMainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
