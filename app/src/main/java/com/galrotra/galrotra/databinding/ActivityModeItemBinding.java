/*
 * Binds the layout for one mode item, made of a root, an icon and a text label. Only the
 * three-argument inflate is offered, so callers always pass the parent and choose whether to
 * attach. bind resolves the children in a fixed order and fails on the first one missing.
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

import galrotra.hunt.R;

public final class ActivityModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityModeRoot;

  @NonNull
  public final ImageView mapModeIcon;

  @NonNull
  public final TextView mapModeText;

  private ActivityModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityModeRoot, @NonNull ImageView mapModeIcon,
      @NonNull TextView mapModeText) {
    this.rootView = rootView;
    this.activityModeRoot = activityModeRoot;
    this.mapModeIcon = mapModeIcon;
    this.mapModeText = mapModeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but attaches only on request;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    ConstraintLayout activityModeRoot = (ConstraintLayout) rootView;

    // activityModeRoot is the root view itself, cast rather than searched for among the children,
    // so it and rootView refer to the same object.
    int id;
    missingId: {
      // The icon is checked first, so if both children are missing the error names map_mode_icon.
      id = R.id.map_mode_icon;
      ImageView mapModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapModeIcon == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it holds exactly the id that
      // failed.
      id = R.id.map_mode_text;
      TextView mapModeText = ViewBindings.findChildViewById(rootView, id);
      if (mapModeText == null) {
        break missingId;
      }

      // Both constructor arguments come from the same cast root, so getRoot and activityModeRoot
      // always return one view.
      return new ActivityModeItemBinding((ConstraintLayout) rootView, activityModeRoot,
          mapModeIcon, mapModeText);
    }
    // Builds the message from the resource name of the failing id, e.g. a missing label reports
    // map_mode_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
