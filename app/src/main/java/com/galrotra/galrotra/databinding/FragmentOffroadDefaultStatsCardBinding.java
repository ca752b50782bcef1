/*
 * Ties the off-road default stats card, seven text views for direction, distance and time, to
 * typed fields. inflate builds the tree from R.layout.fragment_offroad_default_stats_card,
 * optionally adds it to parent, and hands the root to bind. bind looks up each child by ID and
 * returns a filled holder, or throws on the first ID it cannot find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentOffroadDefaultStatsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView directionText;

  @NonNull
  public final MaterialTextView directionValue;

  @NonNull
  public final MaterialTextView distanceText;

  @NonNull
  public final MaterialTextView distanceUnit;

  @NonNull
  public final MaterialTextView distanceValue;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView timeValue;

  /**
   * The constructor is private, so bind is the single path that builds an instance, and the
   * non-null fields hold only views that bind actually found.
   */
  private FragmentOffroadDefaultStatsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView directionText, @NonNull MaterialTextView directionValue,
      @NonNull MaterialTextView distanceText, @NonNull MaterialTextView distanceUnit,
      @NonNull MaterialTextView distanceValue, @NonNull MaterialTextView timeText,
      @NonNull MaterialTextView timeValue) {
    this.rootView = rootView;
    this.directionText = directionText;
    this.directionValue = directionValue;
    this.distanceText = distanceText;
    this.distanceUnit = distanceUnit;
    this.distanceValue = distanceValue;
    this.timeText = timeText;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffroadDefaultStatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. attachToRoot is false, so the returned view
    // is the card root that bind expects, not parent.
    View root = inflater.inflate(R.layout.fragment_offroad_default_stats_card, parent, false);
    // When true, the root is appended as parent's last child, keeping the layout params the
    // inflater gave it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffroadDefaultStatsCardBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: any null lookup breaks straight to the error path with
    // id still holding that lookup's ID.
    missingId: {
      id = R.id.direction_text;
      MaterialTextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      id = R.id.direction_value;
      MaterialTextView directionValue = ViewBindings.findChildViewById(rootView, id);
      if (directionValue == null) {
        break missingId;
      }

      id = R.id.distance_text;
      MaterialTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      MaterialTextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.distance_value;
      MaterialTextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.time_text;
      MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_value;
      MaterialTextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned views. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentOffroadDefaultStatsCardBinding((ConstraintLayout) rootView, directionText,
          directionValue, distanceText, distanceUnit, distanceValue, timeText, timeValue);
    }
    // Example: a layout without distance_unit passes direction_text, direction_value and
    // distance_text, then breaks on the fourth check, and the message names distance_unit.
    // distance_value and the time views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
