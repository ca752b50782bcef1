/*
 * Binds the bottom stats card layout. bind takes a view the caller has already inflated, looks up
 * five text views among its descendants by resource ID, and stores them with the root in an
 * immutable holder whose fields callers read directly. The constructor is private, so bind is the
 * only way to get an instance. bind either returns a fully filled binding or throws, so after it
 * returns no field is null.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentNavigationStatsCardBottomStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView distanceRemainingText;

  @NonNull
  public final MaterialTextView distanceRemainingUnit;

  @NonNull
  public final MaterialTextView distanceRemainingValue;

  @NonNull
  public final MaterialTextView timeElapsedText;

  @NonNull
  public final MaterialTextView timeElapsedValue;

  private FragmentNavigationStatsCardBottomStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView distanceRemainingText,
      @NonNull MaterialTextView distanceRemainingUnit,
      @NonNull MaterialTextView distanceRemainingValue,
      @NonNull MaterialTextView timeElapsedText, @NonNull MaterialTextView timeElapsedValue) {
    this.rootView = rootView;
    this.distanceRemainingText = distanceRemainingText;
    this.distanceRemainingUnit = distanceRemainingUnit;
    this.distanceRemainingValue = distanceRemainingValue;
    this.timeElapsedText = timeElapsedText;
    this.timeElapsedValue = timeElapsedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationStatsCardBottomStatsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id keeps the last
    // ID tried, so after a break it names exactly the view that returned null.
    missingId: {
      id = R.id.distance_remaining_text;
      MaterialTextView distanceRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (distanceRemainingText == null) {
        break missingId;
      }

      id = R.id.distance_remaining_unit;
      MaterialTextView distanceRemainingUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceRemainingUnit == null) {
        break missingId;
      }

      id = R.id.distance_remaining_value;
      MaterialTextView distanceRemainingValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceRemainingValue == null) {
        break missingId;
      }

      id = R.id.time_elapsed_text;
      MaterialTextView timeElapsedText = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsedText == null) {
        break missingId;
      }

      id = R.id.time_elapsed_value;
      MaterialTextView timeElapsedValue = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsedValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all five children were found.
      return new FragmentNavigationStatsCardBottomStatsBinding((ConstraintLayout) rootView,
          distanceRemainingText, distanceRemainingUnit, distanceRemainingValue, timeElapsedText,
          timeElapsedValue);
    }
    // Example: if distance_remaining_text and distance_remaining_unit are found but
    // distance_remaining_value is not, id still holds R.id.distance_remaining_value here. The
    // message then names that entry in package:id/entry form, and the two time views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
