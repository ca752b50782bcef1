/*
 * Wraps the small new-collection list item layout in a holder. inflate builds the view tree from
 * list_item_new_collection_small and hands its root to bind. bind finds the icon container and
 * pairs it with the root card, so callers reach views through fields instead of repeated lookups.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galrotra.galrotra.R;

public final class ListItemNewCollectionSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout iconLayout;

  private ListItemNewCollectionSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout iconLayout) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewCollectionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the root. Attachment happens below only when asked for, so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.list_item_new_collection_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewCollectionSmallBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a MaterialCardView
      // throws ClassCastException here rather than the missing-view error.
      return new ListItemNewCollectionSmallBinding((MaterialCardView) rootView, iconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
