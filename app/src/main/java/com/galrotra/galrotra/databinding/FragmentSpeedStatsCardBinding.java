/*
 * Wraps the fragment_speed_stats_card layout and exposes three text views found under a
 * ConstraintLayout root. inflate builds the layout and calls bind. bind finds each view by id,
 * then constructs the binding with the root cast to ConstraintLayout, and getRoot returns that
 * root.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentSpeedStatsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView averageSpeedText;

  @NonNull
  public final MaterialTextView speedUnit;

  @NonNull
  public final MaterialTextView speedValue;

  private FragmentSpeedStatsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView averageSpeedText, @NonNull MaterialTextView speedUnit,
      @NonNull MaterialTextView speedValue) {
    this.rootView = rootView;
    this.averageSpeedText = averageSpeedText;
    this.speedUnit = speedUnit;
    this.speedValue = speedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedStatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_speed_stats_card, parent, false);
    // The root is added only after inflating with attach set to false, and parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedStatsCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view. The views are
    // checked in the order average_speed_text, speed_unit, speed_value.
    missingId: {
      id = R.id.average_speed_text;
      MaterialTextView averageSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedText == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      MaterialTextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.speed_value;
      MaterialTextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      return new FragmentSpeedStatsCardBinding((ConstraintLayout) rootView, averageSpeedText,
          speedUnit, speedValue);
    }
    // Reached only through a break. The resource name of the id left in id goes into the exception
    // message, so a layout missing only speed_unit reports speed_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
