/*
 * Inflates the attribution layout and holds references to its root and its toolbar. Both inflate
 * forms end in bind, which looks up each required child by id once and throws if one is absent, so
 * a returned binding never holds a null view.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class ActivityAttributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar attributionToolbar;

  private ActivityAttributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar attributionToolbar) {
    this.rootView = rootView;
    this.attributionToolbar = attributionToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand still lets the parent supply layout params,
    // while returning the layout's own root; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_attribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttributionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar is the only required child, so a missing toolbar is the only failure besides a
      // wrong root type.
      id = R.id.attribution_toolbar;
      Toolbar attributionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (attributionToolbar == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException
      // here.
      return new ActivityAttributionBinding((ConstraintLayout) rootView, attributionToolbar);
    }
    // Reached only through the break, so id still holds the toolbar id and the message names its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
