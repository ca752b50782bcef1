/*
 * Binds the elevation stats card layout to typed references to its ConstraintLayout root and its
 * high-point and low-point views. Callers either inflate the layout through inflate, which then
 * calls bind, or pass an existing view straight to bind. bind looks up each required child by id
 * and builds the immutable holder, or throws if any one of them is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentElevationStatsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView highPointText;

  @NonNull
  public final MaterialTextView highPointUnit;

  @NonNull
  public final MaterialTextView highPointValue;

  /**
   * A Barrier is a ConstraintLayout positioning helper rather than a text view, yet bind still
   * requires it to exist like every other field.
   */
  @NonNull
  public final Barrier lowPointBarrier;

  @NonNull
  public final MaterialTextView lowPointText;

  @NonNull
  public final MaterialTextView lowPointUnit;

  @NonNull
  public final MaterialTextView lowPointValue;

  private FragmentElevationStatsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView highPointText, @NonNull MaterialTextView highPointUnit,
      @NonNull MaterialTextView highPointValue, @NonNull Barrier lowPointBarrier,
      @NonNull MaterialTextView lowPointText, @NonNull MaterialTextView lowPointUnit,
      @NonNull MaterialTextView lowPointValue) {
    this.rootView = rootView;
    this.highPointText = highPointText;
    this.highPointUnit = highPointUnit;
    this.highPointValue = highPointValue;
    this.lowPointBarrier = lowPointBarrier;
    this.lowPointText = lowPointText;
    this.lowPointUnit = lowPointUnit;
    this.lowPointValue = lowPointValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElevationStatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated view itself rather than parent,
    // which is what bind needs; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_elevation_stats_card, parent, false);
    // parent is dereferenced when attachToParent is true, so a caller must supply a non-null
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElevationStatsCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // still holding the id being looked up; lookups run in field order, so the first missing view
    // is the one reported.
    missingId: {
      id = R.id.high_point_text;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      MaterialTextView highPointText = ViewBindings.findChildViewById(rootView, id);
      if (highPointText == null) {
        break missingId;
      }

      id = R.id.high_point_unit;
      MaterialTextView highPointUnit = ViewBindings.findChildViewById(rootView, id);
      if (highPointUnit == null) {
        break missingId;
      }

      id = R.id.high_point_value;
      MaterialTextView highPointValue = ViewBindings.findChildViewById(rootView, id);
      if (highPointValue == null) {
        break missingId;
      }

      id = R.id.low_point_barrier;
      Barrier lowPointBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lowPointBarrier == null) {
        break missingId;
      }

      id = R.id.low_point_text;
      MaterialTextView lowPointText = ViewBindings.findChildViewById(rootView, id);
      if (lowPointText == null) {
        break missingId;
      }

      id = R.id.low_point_unit;
      MaterialTextView lowPointUnit = ViewBindings.findChildViewById(rootView, id);
      if (lowPointUnit == null) {
        break missingId;
      }

      id = R.id.low_point_value;
      MaterialTextView lowPointValue = ViewBindings.findChildViewById(rootView, id);
      if (lowPointValue == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentElevationStatsCardBinding((ConstraintLayout) rootView, highPointText,
          highPointUnit, highPointValue, lowPointBarrier, lowPointText, lowPointUnit, lowPointValue);
    }
    // Example: if the layout lacks high_point_unit, the block breaks with id equal to
    // R.id.high_point_unit, and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
