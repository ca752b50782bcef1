/*
 * Wraps a ConstraintLayout-rooted layout and exposes its one text view. inflate creates the tree
 * and delegates to bind, and bind fails fast unless the view is found, so every instance holds a
 * non-null message.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class DiscoverTrailsMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  private DiscoverTrailsMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverTrailsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.discover_trails_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverTrailsMessageBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the constructor requires the lookup to succeed. On failure the break skips to the
    // code below, with id still set to R.id.message.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DiscoverTrailsMessageBinding((ConstraintLayout) rootView, message);
    }
    // getResourceName turns the numeric ID into the readable "package:id/name" form, so the
    // exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
