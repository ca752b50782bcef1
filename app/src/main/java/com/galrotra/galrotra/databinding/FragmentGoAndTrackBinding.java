/*
 * Binds the go-and-track layout, which shows direction and speed readings plus a record-track
 * button, to typed fields. inflate creates the layout and hands it to bind. bind resolves six ids
 * in order, throws naming the first one missing, and otherwise builds the holder around the
 * ConstraintLayout root.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentGoAndTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView direction;

  @NonNull
  public final MaterialTextView directionValue;

  /**
   * Typed as AppCompatButton, so if the view with this id is of an unrelated type, bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatButton recordTrackButton;

  @NonNull
  public final MaterialTextView speed;

  @NonNull
  public final MaterialTextView speedNumber;

  @NonNull
  public final MaterialTextView speedUnit;

  private FragmentGoAndTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView direction, @NonNull MaterialTextView directionValue,
      @NonNull AppCompatButton recordTrackButton, @NonNull MaterialTextView speed,
      @NonNull MaterialTextView speedNumber, @NonNull MaterialTextView speedUnit) {
    this.rootView = rootView;
    this.direction = direction;
    this.directionValue = directionValue;
    this.recordTrackButton = recordTrackButton;
    this.speed = speed;
    this.speedNumber = speedNumber;
    this.speedUnit = speedUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoAndTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated view rather than parent; parent only supplies
    // layout params at this point.
    View root = inflater.inflate(R.layout.fragment_go_and_track, parent, false);
    if (attachToParent) {
      // Attaching is done separately from inflating, and attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoAndTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A single labeled block gives all six lookups one failure exit; id is declared outside it so
    // the error path can read which lookup failed.
    missingId: {
      id = R.id.direction;
      MaterialTextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.direction_value;
      MaterialTextView directionValue = ViewBindings.findChildViewById(rootView, id);
      if (directionValue == null) {
        break missingId;
      }

      id = R.id.record_track_button;
      AppCompatButton recordTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (recordTrackButton == null) {
        break missingId;
      }

      // speed and speed_number are separate ids, each needing its own view; one being present does
      // not satisfy the other.
      id = R.id.speed;
      MaterialTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_number;
      MaterialTextView speedNumber = ViewBindings.findChildViewById(rootView, id);
      if (speedNumber == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      MaterialTextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is what the constructor's NonNull
      // parameters rely on.
      return new FragmentGoAndTrackBinding((ConstraintLayout) rootView, direction, directionValue,
          recordTrackButton, speed, speedNumber, speedUnit);
    }
    // Example: with speed_unit absent, five lookups pass, id is R.id.speed_unit, and the thrown
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
