/*
 * Binds the list_item_collection_card_tile_small layout: a MaterialCardView root holding an icon
 * image inside an icon frame, plus a title and a subtitle. inflate creates one tile and optionally
 * adds it to a parent, then bind resolves the four children in order. A missing child raises a
 * NullPointerException carrying its resource name.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class ListItemCollectionCardTileSmallBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * The image sits inside iconLayout in the layout, but both are looked up independently from the
   * card root.
   */
  public final ImageView iconImageview;

  public final FrameLayout iconLayout;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  private ListItemCollectionCardTileSmallBinding(MaterialCardView rootView,
      ImageView iconImageview, FrameLayout iconLayout,
      MaterialTextView subtitle, MaterialTextView title) {
    this.rootView = rootView;
    this.iconImageview = iconImageview;
    this.iconLayout = iconLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ListItemCollectionCardTileSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the tile the parent's layout params without
    // attaching it.
    View root = inflater.inflate(R.layout.list_item_collection_card_tile_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemCollectionCardTileSmallBinding bind(View rootView) {
    int id;
    // Order is icon_imageview, icon_layout, subtitle, title. A tile lacking both subtitle and
    // title reports subtitle, because that lookup fails first.
    missingId: {
      id = R.id.icon_imageview;
      ImageView iconImageview = ViewBindings.findChildViewById(rootView, id);
      if (iconImageview == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView.
      return new ListItemCollectionCardTileSmallBinding((MaterialCardView) rootView, iconImageview,
          iconLayout, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
