/*
 * Ties the nearby-receive layout (an image, three buttons and a title) to typed fields. inflate
 * builds the view tree from R.layout.fragment_nearby_receive and hands the root to bind. bind
 * finds each child by ID and either returns the filled holder or throws, naming the first ID it
 * could not find. Callers that already own an inflated view can call bind directly.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentNearbyReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFilterView;

  @NonNull
  public final Button nearbyCancelButton;

  @NonNull
  public final Button nearbyStartButton;

  @NonNull
  public final Button nearbyStopButton;

  @NonNull
  public final TextView nearbyTitle;

  private FragmentNearbyReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFilterView, @NonNull Button nearbyCancelButton,
      @NonNull Button nearbyStartButton, @NonNull Button nearbyStopButton,
      @NonNull TextView nearbyTitle) {
    this.rootView = rootView;
    this.imageFilterView = imageFilterView;
    this.nearbyCancelButton = nearbyCancelButton;
    this.nearbyStartButton = nearbyStartButton;
    this.nearbyStopButton = nearbyStopButton;
    this.nearbyTitle = nearbyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build matching
    // layout params for the root. It also makes the call return the layout root itself rather than
    // parent, which is the view bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_nearby_receive, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a child ID is missing, the exception is thrown after the root
      // has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyReceiveBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id left on the failing ID. For example, a missing
    // nearbyStopButton is reported, and the title is never searched.
    missingId: {
      id = R.id.imageFilterView;
      ImageView imageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView == null) {
        break missingId;
      }

      id = R.id.nearbyCancelButton;
      Button nearbyCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyCancelButton == null) {
        break missingId;
      }

      id = R.id.nearbyStartButton;
      Button nearbyStartButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStartButton == null) {
        break missingId;
      }

      id = R.id.nearbyStopButton;
      Button nearbyStopButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStopButton == null) {
        break missingId;
      }

      id = R.id.nearbyTitle;
      TextView nearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitle == null) {
        break missingId;
      }

      return new FragmentNearbyReceiveBinding((ConstraintLayout) rootView, imageFilterView,
          nearbyCancelButton, nearbyStartButton, nearbyStopButton, nearbyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
