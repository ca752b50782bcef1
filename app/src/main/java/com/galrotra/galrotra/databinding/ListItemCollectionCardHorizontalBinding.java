/*
 * Binds a collection row's layout, a ConstraintLayout holding an icon and two texts, to typed
 * fields. inflate builds the views for a parent and attaches them only on request. bind looks up
 * each required child and throws with the name of the first one missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.list_item_collection_card_horizontal: a collection's row.
 */
public final class ListItemCollectionCardHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageview;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ListItemCollectionCardHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageview, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconImageview = iconImageview;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCollectionCardHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollectionCardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row layout params sized for it, so the row can be inflated for a parent
    // without being attached to it.
    View root = inflater.inflate(R.layout.list_item_collection_card_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCollectionCardHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The checks run icon, subtitle, title; break jumps past the return with id naming the view
    // that was null, e.g. R.id.subtitle when the icon is present but the subtitle is not.
    missingId: {
      id = R.id.icon_imageview;
      ImageView iconImageview = ViewBindings.findChildViewById(rootView, id);
      if (iconImageview == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ListItemCollectionCardHorizontalBinding((ConstraintLayout) rootView, iconImageview,
          subtitle, title);
    }
    // The message carries the full resource name, such as <package>:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
