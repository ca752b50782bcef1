/*
 * Binds one grid cell that pairs a checkbox with three stacked icon images. bind checks the four
 * children in a fixed order and stops at the first one absent, so a returned binding has all four
 * fields set. The single inflate form needs a parent and an explicit choice about attaching.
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

import galrotra.hunt.R;

public final class ActivityTypeGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox filterCheckbox;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView filterIconBackground;

  @NonNull
  public final ImageView filterIconOutline;

  private ActivityTypeGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox filterCheckbox, @NonNull ImageView filterIcon,
      @NonNull ImageView filterIconBackground, @NonNull ImageView filterIconOutline) {
    this.rootView = rootView;
    this.filterCheckbox = filterCheckbox;
    this.filterIcon = filterIcon;
    this.filterIconBackground = filterIconBackground;
    this.filterIconOutline = filterIconOutline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply without changing which view is
    // returned; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_type_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is checkbox, icon, background, then outline, and the error always names the
      // earliest missing one.
      id = R.id.filter_checkbox;
      MaterialCheckBox filterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckbox == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon_background;
      ImageView filterIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterIconBackground == null) {
        break missingId;
      }

      // Example: if only filter_icon is missing, the checkbox is found and then discarded, id is
      // left at R.id.filter_icon, and the outline is never looked up.
      id = R.id.filter_icon_outline;
      ImageView filterIconOutline = ViewBindings.findChildViewById(rootView, id);
      if (filterIconOutline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException after
      // all four children were found.
      return new ActivityTypeGridItemBinding((ConstraintLayout) rootView, filterCheckbox,
          filterIcon, filterIconBackground, filterIconOutline);
    }
    // Converts the failing id into its resource name so the message names, e.g.,
    // filter_icon_background instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
