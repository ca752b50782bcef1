/*
 * Binds the elevation info box's layout, a LinearLayout holding four text views, to typed fields.
 * inflate builds the views and passes the root to bind, which requires all four texts and
 * otherwise throws with the missing view's resource name.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.elevation_scrubbing_info_box: the elevation profile point's texts.
 */
public final class ElevationScrubbingInfoBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elevationText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView lowPointText;

  @NonNull
  public final TextView highPointText;

  private ElevationScrubbingInfoBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView elevationText, @NonNull TextView distanceText,
      @NonNull TextView lowPointText, @NonNull TextView highPointText) {
    this.rootView = rootView;
    this.elevationText = elevationText;
    this.distanceText = distanceText;
    this.lowPointText = lowPointText;
    this.highPointText = highPointText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElevationScrubbingInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElevationScrubbingInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached; addView attaches only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.elevation_scrubbing_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElevationScrubbingInfoBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, and break leaves the labelled block with id
    // still naming the failed view; the views are checked in the order elevation, distance, low
    // point, high point, so only the first missing one is reported.
    missingId: {
      id = R.id.elevation_text;
      TextView elevationText = ViewBindings.findChildViewById(rootView, id);
      if (elevationText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.low_point_text;
      TextView lowPointText = ViewBindings.findChildViewById(rootView, id);
      if (lowPointText == null) {
        break missingId;
      }

      id = R.id.high_point_text;
      TextView highPointText = ViewBindings.findChildViewById(rootView, id);
      if (highPointText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ElevationScrubbingInfoBoxBinding((LinearLayout) rootView, elevationText,
          distanceText, lowPointText, highPointText);
    }
    // getResourceName gives the full name, e.g. <package>:id/distance_text when the distance text
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
