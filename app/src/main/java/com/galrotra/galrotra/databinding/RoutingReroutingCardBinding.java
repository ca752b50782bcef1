/*
 * Binds a card that holds one title text view. Only bind is provided, so the caller passes an
 * existing CardView root. bind returns the binding, or throws a NullPointerException naming the
 * title id when no descendant has it.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class RoutingReroutingCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView maneuverTitle;

  private RoutingReroutingCardBinding(@NonNull CardView rootView,
      @NonNull TextView maneuverTitle) {
    this.rootView = rootView;
    this.maneuverTitle = maneuverTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingReroutingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // RoutingManeuverCardBinding uses the same maneuver_title id, but each lookup searches only
      // the given root's tree, so the two cards do not interfere.
      id = R.id.maneuver_title;
      TextView maneuverTitle = ViewBindings.findChildViewById(rootView, id);
      if (maneuverTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView and throws ClassCastException otherwise.
      return new RoutingReroutingCardBinding((CardView) rootView, maneuverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
