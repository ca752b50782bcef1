/*
 * Gives typed access to a card's direction indicator image and its title and subtitle text views.
 * Only bind is offered, so the caller must already have the card's view tree and pass its root,
 * which has to be a CardView. bind checks the indicator, then the subtitle, then the title. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class RoutingManeuverCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView directionIndicator;

  @NonNull
  public final TextView maneuverSubTitle;

  @NonNull
  public final TextView maneuverTitle;

  private RoutingManeuverCardBinding(@NonNull CardView rootView,
      @NonNull ImageView directionIndicator, @NonNull TextView maneuverSubTitle,
      @NonNull TextView maneuverTitle) {
    this.rootView = rootView;
    this.directionIndicator = directionIndicator;
    this.maneuverSubTitle = maneuverSubTitle;
    this.maneuverTitle = maneuverTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingManeuverCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in the shared variable, so the message built after the block
    // names exactly the view whose lookup returned null.
    missingId: {
      id = R.id.direction_indicator;
      ImageView directionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (directionIndicator == null) {
        break missingId;
      }

      id = R.id.maneuver_sub_title;
      TextView maneuverSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (maneuverSubTitle == null) {
        break missingId;
      }

      id = R.id.maneuver_title;
      TextView maneuverTitle = ViewBindings.findChildViewById(rootView, id);
      if (maneuverTitle == null) {
        break missingId;
      }

      // The cast to CardView fails with ClassCastException if the supplied root is any other view
      // type.
      return new RoutingManeuverCardBinding((CardView) rootView, directionIndicator,
          maneuverSubTitle, maneuverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
