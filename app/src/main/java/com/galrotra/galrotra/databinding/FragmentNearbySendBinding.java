/*
 * Ties the nearby-send layout to typed fields. It uses the same image, button and title IDs as the
 * receive screen, plus a connection message, a markup title and a RecyclerView. inflate creates
 * the tree from R.layout.fragment_nearby_send and passes its root to bind. bind searches the
 * root's descendants for eight IDs in a fixed order and returns a holder only once all are found;
 * otherwise it throws, naming the first one it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Instances are immutable. Every field is final and set once in the private constructor, and none
 * is null, because bind returns only after all eight lookups succeed.
 */
public final class FragmentNearbySendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionMessage;

  @NonNull
  public final ImageView imageFilterView;

  @NonNull
  public final TextView markupTitle;

  @NonNull
  public final Button nearbyCancelButton;

  @NonNull
  public final Button nearbyStartButton;

  @NonNull
  public final Button nearbyStopButton;

  @NonNull
  public final TextView nearbyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNearbySendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionMessage, @NonNull ImageView imageFilterView,
      @NonNull TextView markupTitle, @NonNull Button nearbyCancelButton,
      @NonNull Button nearbyStartButton, @NonNull Button nearbyStopButton,
      @NonNull TextView nearbyTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.connectionMessage = connectionMessage;
    this.imageFilterView = imageFilterView;
    this.markupTitle = markupTitle;
    this.nearbyCancelButton = nearbyCancelButton;
    this.nearbyStartButton = nearbyStartButton;
    this.nearbyStopButton = nearbyStopButton;
    this.nearbyTitle = nearbyTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbySendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but still
    // returns the root itself, which is what bind must receive. With true, the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_nearby_send, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a failed lookup leaves the view attached to parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbySendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each break leaves id on the ID that failed, so the error path
    // reports only the first view not found.
    missingId: {
      id = R.id.connectionMessage;
      TextView connectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectionMessage == null) {
        break missingId;
      }

      id = R.id.imageFilterView;
      ImageView imageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView == null) {
        break missingId;
      }

      id = R.id.markupTitle;
      TextView markupTitle = ViewBindings.findChildViewById(rootView, id);
      if (markupTitle == null) {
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

      id = R.id.recyclerView;
      // recyclerView is assigned from the generic lookup, so a view of a different class under
      // this ID fails here with ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentNearbySendBinding((ConstraintLayout) rootView, connectionMessage,
          imageFilterView, markupTitle, nearbyCancelButton, nearbyStartButton, nearbyStopButton,
          nearbyTitle, recyclerView);
    }
    // Example: if every view except recyclerView is found, seven checks pass and the eighth
    // breaks. The message then reads "Missing required view with ID:" followed by the recyclerView
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
