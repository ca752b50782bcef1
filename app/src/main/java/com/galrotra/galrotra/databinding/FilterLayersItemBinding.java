/*
 * Gives typed access to a checkbox, an image and a text view inside a ConstraintLayout-rooted
 * layout. inflate creates the tree and passes it to bind, and bind also works on a tree inflated
 * elsewhere. bind makes the only instances, so each holds all three views non-null, and it throws
 * instead of returning a partial binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import galrotra.hunt.R;

public final class FilterLayersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox filterLayerCheckbox;

  @NonNull
  public final ImageView filterLayerItemImage;

  @NonNull
  public final MaterialTextView filterLayerItemText;

  private FilterLayersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox filterLayerCheckbox, @NonNull ImageView filterLayerItemImage,
      @NonNull MaterialTextView filterLayerItemText) {
    this.rootView = rootView;
    this.filterLayerCheckbox = filterLayerCheckbox;
    this.filterLayerItemImage = filterLayerItemImage;
    this.filterLayerItemText = filterLayerItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached while still passing parent gives the root parent-based layout params.
    // The later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_layers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayersItemBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox, image and text are checked in that order. The first missing one ends the block
    // with its ID left in id, so the error message names it and the remaining lookups are skipped.
    missingId: {
      id = R.id.filter_layer_checkbox;
      MaterialCheckBox filterLayerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterLayerCheckbox == null) {
        break missingId;
      }

      id = R.id.filter_layer_item_image;
      ImageView filterLayerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (filterLayerItemImage == null) {
        break missingId;
      }

      id = R.id.filter_layer_item_text;
      MaterialTextView filterLayerItemText = ViewBindings.findChildViewById(rootView, id);
      if (filterLayerItemText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FilterLayersItemBinding((ConstraintLayout) rootView, filterLayerCheckbox,
          filterLayerItemImage, filterLayerItemText);
    }
    // getResourceName turns the failed ID into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
