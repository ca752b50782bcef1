/*
 * Wraps a FrameLayout card with a location text, a title text and two MaterialButtons, one to save
 * a track and one to delete it. inflate creates the layout and hands its root to bind, which finds
 * the four children by ID in order. bind throws a NullPointerException naming the first absent
 * one. The root also fills navigationEndBottomSheet, so that field and getRoot return the same
 * view.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrotra.galrotra.R;

public final class NavigationArrivalCardFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton arrivalDeleteTrack;

  @NonNull
  public final TextView arrivalLocation;

  @NonNull
  public final TextView arrivalSaveLocationTitle;

  @NonNull
  public final MaterialButton arrivalSaveTrack;

  /**
   * Set from the root itself in bind, not looked up, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout navigationEndBottomSheet;

  private NavigationArrivalCardFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton arrivalDeleteTrack, @NonNull TextView arrivalLocation,
      @NonNull TextView arrivalSaveLocationTitle, @NonNull MaterialButton arrivalSaveTrack,
      @NonNull FrameLayout navigationEndBottomSheet) {
    this.rootView = rootView;
    this.arrivalDeleteTrack = arrivalDeleteTrack;
    this.arrivalLocation = arrivalLocation;
    this.arrivalSaveLocationTitle = arrivalSaveLocationTitle;
    this.arrivalSaveTrack = arrivalSaveTrack;
    this.navigationEndBottomSheet = navigationEndBottomSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationArrivalCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. addView attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_arrival_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationArrivalCardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // For example, a card lacking arrival_save_track passes the first three checks, then breaks
    // out with id equal to that ID, which the message after the block names.
    missingId: {
      id = R.id.arrival_delete_track;
      MaterialButton arrivalDeleteTrack = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDeleteTrack == null) {
        break missingId;
      }

      id = R.id.arrival_location;
      TextView arrivalLocation = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLocation == null) {
        break missingId;
      }

      id = R.id.arrival_save_location_title;
      TextView arrivalSaveLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrivalSaveLocationTitle == null) {
        break missingId;
      }

      id = R.id.arrival_save_track;
      MaterialButton arrivalSaveTrack = ViewBindings.findChildViewById(rootView, id);
      if (arrivalSaveTrack == null) {
        break missingId;
      }

      // Placed after the last lookup, this cast runs only when all four children exist. A root
      // that is not a FrameLayout then throws ClassCastException.
      FrameLayout navigationEndBottomSheet = (FrameLayout) rootView;

      return new NavigationArrivalCardFragmentBinding((FrameLayout) rootView, arrivalDeleteTrack,
          arrivalLocation, arrivalSaveLocationTitle, arrivalSaveTrack, navigationEndBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
