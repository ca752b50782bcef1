/*
 * Binds the hunt default stats card, a ConstraintLayout root with text and value views for average
 * speed, direction and time. inflate builds the layout and calls bind, which resolves six ids in
 * order. bind either returns a holder over them or throws naming the first id that is missing.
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

public final class FragmentHuntBcDefaultStatsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView averageSpeedText;

  @NonNull
  public final MaterialTextView averageSpeedValue;

  @NonNull
  public final MaterialTextView directionText;

  @NonNull
  public final MaterialTextView directionValue;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView timeValue;

  private FragmentHuntBcDefaultStatsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView averageSpeedText, @NonNull MaterialTextView averageSpeedValue,
      @NonNull MaterialTextView directionText, @NonNull MaterialTextView directionValue,
      @NonNull MaterialTextView timeText, @NonNull MaterialTextView timeValue) {
    // The constructor only stores references and configures nothing, so each view shows whatever
    // the layout or a later caller sets.
    this.rootView = rootView;
    this.averageSpeedText = averageSpeedText;
    this.averageSpeedValue = averageSpeedValue;
    this.directionText = directionText;
    this.directionValue = directionValue;
    this.timeText = timeText;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHuntBcDefaultStatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_hunt_bc_default_stats_card, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHuntBcDefaultStatsCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All six lookups share this block's exit; after a break, id holds the id whose view was
    // missing.
    missingId: {
      id = R.id.average_speed_text;
      MaterialTextView averageSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedText == null) {
        break missingId;
      }

      id = R.id.average_speed_value;
      MaterialTextView averageSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedValue == null) {
        break missingId;
      }

      id = R.id.direction_text;
      MaterialTextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      // direction_value is a separate id from direction_text, and both must exist for bind to
      // succeed.
      id = R.id.direction_value;
      MaterialTextView directionValue = ViewBindings.findChildViewById(rootView, id);
      if (directionValue == null) {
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

      // Only reached when all six views were found, so every field of the result is non-null.
      return new FragmentHuntBcDefaultStatsCardBinding((ConstraintLayout) rootView,
          averageSpeedText, averageSpeedValue, directionText, directionValue, timeText, timeValue);
    }
    // Example: a layout without time_value passes five lookups, breaks with id set to
    // R.id.time_value, and throws with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
