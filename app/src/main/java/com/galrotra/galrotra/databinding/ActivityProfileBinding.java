/*
 * View binding for the activity_profile layout that holds the fragment container, toolbar and
 * progress bar under a ConstraintLayout root. Both inflate overloads route through bind, which
 * resolves the three children in order: container, toolbar, then progress bar. It throws naming
 * the first missing child, so it never returns a partly filled binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class ActivityProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  public final Toolbar profileToolbar;

  public final ProgressBar progressBar;

  private ActivityProfileBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer, Toolbar profileToolbar,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.profileToolbar = profileToolbar;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    // Shorthand with no parent: the layout is inflated without parent layout params and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProfileBinding bind(View rootView) {
    // On the first missing child view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.profile_toolbar;
      Toolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      // This is checked last, so if both the toolbar and the progress bar are absent, the error
      // names only the toolbar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityProfileBinding((ConstraintLayout) rootView, fragmentContainer,
          profileToolbar, progressBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
