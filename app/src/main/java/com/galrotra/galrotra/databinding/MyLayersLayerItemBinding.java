/*
 * Wraps a LinearLayout item showing a layer's name, its description and an OwnedLayerThumbnail.
 * inflate builds the layout and passes its root to bind, which finds the children by ID. bind
 * returns a binding with final fields or throws a NullPointerException naming the first absent ID.
 * The root is exposed twice, as getRoot and as myLayersLayerRoot.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.layergriditem.OwnedLayerThumbnail;

public final class MyLayersLayerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myLayersLayerDescription;

  @NonNull
  public final AppCompatTextView myLayersLayerName;

  /**
   * Same object as rootView, since bind sets it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout myLayersLayerRoot;

  @NonNull
  public final OwnedLayerThumbnail myLayersLayerThumbnail;

  private MyLayersLayerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myLayersLayerDescription, @NonNull AppCompatTextView myLayersLayerName,
      @NonNull LinearLayout myLayersLayerRoot,
      @NonNull OwnedLayerThumbnail myLayersLayerThumbnail) {
    this.rootView = rootView;
    this.myLayersLayerDescription = myLayersLayerDescription;
    this.myLayersLayerName = myLayersLayerName;
    this.myLayersLayerRoot = myLayersLayerRoot;
    this.myLayersLayerThumbnail = myLayersLayerThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLayersLayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent shape the root's layout
    // params. addView attaches it only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.my_layers_layer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLayersLayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.my_layers_layer_description;
      TextView myLayersLayerDescription = ViewBindings.findChildViewById(rootView, id);
      if (myLayersLayerDescription == null) {
        break missingId;
      }

      id = R.id.my_layers_layer_name;
      AppCompatTextView myLayersLayerName = ViewBindings.findChildViewById(rootView, id);
      if (myLayersLayerName == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root view passed in. This step
      // leaves id untouched, so a later failure here can only report the thumbnail's ID.
      LinearLayout myLayersLayerRoot = (LinearLayout) rootView;

      id = R.id.my_layers_layer_thumbnail;
      OwnedLayerThumbnail myLayersLayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (myLayersLayerThumbnail == null) {
        break missingId;
      }

      // Both LinearLayout casts need the root to be a LinearLayout and throw ClassCastException
      // otherwise.
      return new MyLayersLayerItemBinding((LinearLayout) rootView, myLayersLayerDescription,
          myLayersLayerName, myLayersLayerRoot, myLayersLayerThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
