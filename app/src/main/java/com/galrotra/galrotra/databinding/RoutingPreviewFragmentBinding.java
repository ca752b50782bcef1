/*
 * Holds typed references to the twelve child views of the routing preview screen under a
 * CoordinatorLayout root: text views, buttons, a directions list, a progress bar and layout
 * helpers. inflate creates the screen's layout and passes the root to bind. bind resolves each
 * child in a fixed order and returns a binding only when all twelve are found. Otherwise it throws
 * a NullPointerException naming the first id it could not find. The constructor is private, so
 * every field of an existing instance is non-null.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.bottomsheet.fixedcard.FixedCardPeekBoundary;

public final class RoutingPreviewFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this CoordinatorLayout, which is distinct from the nested card layout held in
   * routingPreviewCardRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout routingButtonContainer;

  @NonNull
  public final Button routingDirectionsButton;

  /**
   * A ConstraintLayout found among the root's descendants, not the root itself; code that needs
   * the outer container must use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout routingPreviewCardRoot;

  /**
   * bind only locates this list; no adapter or layout manager is attached anywhere in this class.
   */
  @NonNull
  public final RecyclerView routingPreviewDirections;

  @NonNull
  public final TextView routingPreviewDistance;

  @NonNull
  public final TextView routingPreviewLocation;

  /**
   * A Barrier is a ConstraintLayout helper and still a View, so it is found with the same child
   * lookup as the visible widgets.
   */
  @NonNull
  public final Barrier routingPreviewLocationBarrier;

  @NonNull
  public final FixedCardPeekBoundary routingPreviewPeekBoundary;

  @NonNull
  public final ProgressBar routingPreviewProgressBar;

  @NonNull
  public final TextView routingPreviewTitle;

  @NonNull
  public final TextView routingPreviewWarning;

  @NonNull
  public final Button routingStartButton;

  private RoutingPreviewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout routingButtonContainer, @NonNull Button routingDirectionsButton,
      @NonNull ConstraintLayout routingPreviewCardRoot,
      @NonNull RecyclerView routingPreviewDirections, @NonNull TextView routingPreviewDistance,
      @NonNull TextView routingPreviewLocation, @NonNull Barrier routingPreviewLocationBarrier,
      @NonNull FixedCardPeekBoundary routingPreviewPeekBoundary,
      @NonNull ProgressBar routingPreviewProgressBar, @NonNull TextView routingPreviewTitle,
      @NonNull TextView routingPreviewWarning, @NonNull Button routingStartButton) {
    this.rootView = rootView;
    this.routingButtonContainer = routingButtonContainer;
    this.routingDirectionsButton = routingDirectionsButton;
    this.routingPreviewCardRoot = routingPreviewCardRoot;
    this.routingPreviewDirections = routingPreviewDirections;
    this.routingPreviewDistance = routingPreviewDistance;
    this.routingPreviewLocation = routingPreviewLocation;
    this.routingPreviewLocationBarrier = routingPreviewLocationBarrier;
    this.routingPreviewPeekBoundary = routingPreviewPeekBoundary;
    this.routingPreviewProgressBar = routingPreviewProgressBar;
    this.routingPreviewTitle = routingPreviewTitle;
    this.routingPreviewWarning = routingPreviewWarning;
    this.routingStartButton = routingStartButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent, which bind requires for its
    // cast to CoordinatorLayout. Adding the root to the parent afterwards keeps the attach
    // optional.
    View root = inflater.inflate(R.layout.routing_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingPreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the labeled block is left at the first null, so later ids are
    // never checked. For example, if routing_preview_directions and routing_start_button were both
    // absent, the message would name only routing_preview_directions.
    missingId: {
      id = R.id.routing_button_container;
      LinearLayout routingButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (routingButtonContainer == null) {
        break missingId;
      }

      id = R.id.routing_directions_button;
      Button routingDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (routingDirectionsButton == null) {
        break missingId;
      }

      // The card root is looked up as a child of the outer root; a layout whose top-level view
      // carried this id would not match it here.
      id = R.id.routing_preview_card_root;
      ConstraintLayout routingPreviewCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewCardRoot == null) {
        break missingId;
      }

      id = R.id.routing_preview_directions;
      RecyclerView routingPreviewDirections = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewDirections == null) {
        break missingId;
      }

      id = R.id.routing_preview_distance;
      TextView routingPreviewDistance = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewDistance == null) {
        break missingId;
      }

      id = R.id.routing_preview_location;
      TextView routingPreviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewLocation == null) {
        break missingId;
      }

      id = R.id.routing_preview_location_barrier;
      Barrier routingPreviewLocationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewLocationBarrier == null) {
        break missingId;
      }

      // FixedCardPeekBoundary is looked up like the library views; bind checks only that a view
      // with this id exists before the generic lookup assigns it to this type.
      id = R.id.routing_preview_peek_boundary;
      FixedCardPeekBoundary routingPreviewPeekBoundary = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewPeekBoundary == null) {
        break missingId;
      }

      id = R.id.routing_preview_progressBar;
      ProgressBar routingPreviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewProgressBar == null) {
        break missingId;
      }

      id = R.id.routing_preview_title;
      TextView routingPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewTitle == null) {
        break missingId;
      }

      id = R.id.routing_preview_warning;
      TextView routingPreviewWarning = ViewBindings.findChildViewById(rootView, id);
      if (routingPreviewWarning == null) {
        break missingId;
      }

      id = R.id.routing_start_button;
      Button routingStartButton = ViewBindings.findChildViewById(rootView, id);
      if (routingStartButton == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException even after all twelve children were found.
      return new RoutingPreviewFragmentBinding((CoordinatorLayout) rootView,
          routingButtonContainer, routingDirectionsButton, routingPreviewCardRoot,
          routingPreviewDirections, routingPreviewDistance, routingPreviewLocation,
          routingPreviewLocationBarrier, routingPreviewPeekBoundary, routingPreviewProgressBar,
          routingPreviewTitle, routingPreviewWarning, routingStartButton);
    }
    // The int id left by the failed lookup is converted to its full resource name so that the
    // exception message identifies the absent view; an id unknown to the resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
