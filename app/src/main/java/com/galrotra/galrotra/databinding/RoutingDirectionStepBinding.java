/*
 * Binds one routing direction step row: a description text, a direction icon and a length text
 * under a LinearLayout root. inflate creates the row and forwards its root to bind, which resolves
 * the three children in order. If any child is absent, bind throws a NullPointerException naming
 * the first absent id. The constructor is private, so a binding can only come from bind with all
 * three fields found.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class RoutingDirectionStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routingStepDirectionDescription;

  @NonNull
  public final ImageView routingStepDirectionIcon;

  @NonNull
  public final TextView routingStepDirectionLength;

  private RoutingDirectionStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextView routingStepDirectionDescription,
      @NonNull ImageView routingStepDirectionIcon,
      @NonNull TextView routingStepDirectionLength) {
    this.rootView = rootView;
    this.routingStepDirectionDescription = routingStepDirectionDescription;
    this.routingStepDirectionIcon = routingStepDirectionIcon;
    this.routingStepDirectionLength = routingStepDirectionLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingDirectionStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the row root that bind expects, not the parent;
    // the optional attach happens after inflation.
    View root = inflater.inflate(R.layout.routing_direction_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingDirectionStepBinding bind(@NonNull View rootView) {
    int id;
    // The order is description, icon, then length. If the icon and length were both absent, only
    // routing_step_direction_icon would appear in the exception, because the block is left at the
    // first null.
    missingId: {
      id = R.id.routing_step_direction_description;
      TextView routingStepDirectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (routingStepDirectionDescription == null) {
        break missingId;
      }

      id = R.id.routing_step_direction_icon;
      ImageView routingStepDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (routingStepDirectionIcon == null) {
        break missingId;
      }

      id = R.id.routing_step_direction_length;
      TextView routingStepDirectionLength = ViewBindings.findChildViewById(rootView, id);
      if (routingStepDirectionLength == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type makes this cast throw
      // ClassCastException.
      return new RoutingDirectionStepBinding((LinearLayout) rootView,
          routingStepDirectionDescription, routingStepDirectionIcon, routingStepDirectionLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
