/*
 * Collects four views from one layout into typed fields: two elevation text views, the scale bar
 * and the scale bar's label. inflate creates the layout under an optional parent and passes the
 * new root to bind. bind looks up the children in a fixed order and builds the object only if all
 * four are present. The root is cast to ConstraintLayout, so binding any other root type throws
 * ClassCastException.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.scalebar.ExpandableScalebar;
import com.galrotra.galrotra.customviews.scalebar.ScalebarLabel;

public final class OvermapScalebarAndCoordinatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView overmapElevation;

  @NonNull
  public final TextView overmapElevationLabel;

  @NonNull
  public final ExpandableScalebar overmapScalebar;

  @NonNull
  public final ScalebarLabel overmapScalebarLabel;

  private OvermapScalebarAndCoordinatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView overmapElevation, @NonNull TextView overmapElevationLabel,
      @NonNull ExpandableScalebar overmapScalebar, @NonNull ScalebarLabel overmapScalebarLabel) {
    this.rootView = rootView;
    this.overmapElevation = overmapElevation;
    this.overmapElevationLabel = overmapElevationLabel;
    this.overmapScalebar = overmapScalebar;
    this.overmapScalebarLabel = overmapScalebarLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvermapScalebarAndCoordinatesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout parameters, and the returned view
    // is the layout root rather than the parent, which is what bind must receive. When
    // attachToParent is true, the root is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.overmap_scalebar_and_coordinates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvermapScalebarAndCoordinatesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first null, so only one absent id is ever
    // reported. For example, if both the elevation view and the scale bar were absent, the message
    // would name only overmap_elevation.
    missingId: {
      id = R.id.overmap_elevation;
      TextView overmapElevation = ViewBindings.findChildViewById(rootView, id);
      if (overmapElevation == null) {
        break missingId;
      }

      id = R.id.overmap_elevation_label;
      TextView overmapElevationLabel = ViewBindings.findChildViewById(rootView, id);
      if (overmapElevationLabel == null) {
        break missingId;
      }

      id = R.id.overmap_scalebar;
      ExpandableScalebar overmapScalebar = ViewBindings.findChildViewById(rootView, id);
      if (overmapScalebar == null) {
        break missingId;
      }

      id = R.id.overmap_scalebar_label;
      ScalebarLabel overmapScalebarLabel = ViewBindings.findChildViewById(rootView, id);
      if (overmapScalebarLabel == null) {
        break missingId;
      }

      return new OvermapScalebarAndCoordinatesBinding((ConstraintLayout) rootView, overmapElevation,
          overmapElevationLabel, overmapScalebar, overmapScalebarLabel);
    }
    // getResourceName turns the saved int id back into its full resource name for the message; an
    // id unknown to the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
