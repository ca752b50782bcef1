/*
 * Gives typed access to a collection tile whose root is a MaterialCardView. The inflate overloads
 * build the tile and pass its root to bind. bind finds the icon, subtitle, title and view-only
 * image by ID in that order and stores them in a new instance, and the first one missing ends the
 * search with an exception.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.list_item_collection_card_tile: a collection's tile.
 */
public final class ListItemCollectionCardTileBinding implements ViewBinding {
  /**
   * Root of the tile. bind casts the given view to MaterialCardView, so a root of any other type
   * fails with a ClassCastException before construction.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconImageview;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewOnlyImageview;

  private ListItemCollectionCardTileBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconImageview, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView viewOnlyImageview) {
    this.rootView = rootView;
    this.iconImageview = iconImageview;
    this.subtitle = subtitle;
    this.title = title;
    this.viewOnlyImageview = viewOnlyImageview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCollectionCardTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollectionCardTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. A true attachToParent
    // then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_collection_card_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCollectionCardTileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so a break from this block leaves id naming the view that
    // was not found. For example, a tile lacking the title passes the icon and subtitle checks and
    // reports title, and view_only_imageview is never searched for.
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

      id = R.id.view_only_imageview;
      ImageView viewOnlyImageview = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyImageview == null) {
        break missingId;
      }

      return new ListItemCollectionCardTileBinding((MaterialCardView) rootView, iconImageview,
          subtitle, title, viewOnlyImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
