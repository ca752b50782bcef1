/*
 * Binds a layout whose root is a CardView holding a button, an image view and a text view, giving
 * callers typed references to all three. inflate inflates the layout, optionally adds it to
 * parent, then calls bind. bind finds each child by ID and returns a binding only when all three
 * exist; otherwise it throws NullPointerException with the missing child's resource name.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class DiscoverCardUpsellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button discoverUpsellButton;

  @NonNull
  public final ImageView discoverUpsellIcon;

  @NonNull
  public final TextView discoverUpsellText;

  private DiscoverCardUpsellBinding(@NonNull CardView rootView,
      @NonNull Button discoverUpsellButton, @NonNull ImageView discoverUpsellIcon,
      @NonNull TextView discoverUpsellText) {
    this.rootView = rootView;
    this.discoverUpsellButton = discoverUpsellButton;
    this.discoverUpsellIcon = discoverUpsellIcon;
    this.discoverUpsellText = discoverUpsellText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCardUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent's layout parameters still apply; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.discover_card_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCardUpsellBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out with id holding that child's ID; the return inside is reached
    // only when all three are found.
    missingId: {
      // Lookups run button, icon, then text, so if the icon and text are both missing, the message
      // names discover_upsell_icon.
      id = R.id.discover_upsell_button;
      // IDs are searched only below this root, so another layout that reuses the same IDs does not
      // interfere.
      Button discoverUpsellButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverUpsellButton == null) {
        break missingId;
      }

      id = R.id.discover_upsell_icon;
      ImageView discoverUpsellIcon = ViewBindings.findChildViewById(rootView, id);
      if (discoverUpsellIcon == null) {
        break missingId;
      }

      id = R.id.discover_upsell_text;
      TextView discoverUpsellText = ViewBindings.findChildViewById(rootView, id);
      if (discoverUpsellText == null) {
        break missingId;
      }

      // The cast to CardView runs only after all children are found; any other root type throws
      // ClassCastException.
      return new DiscoverCardUpsellBinding((CardView) rootView, discoverUpsellButton,
          discoverUpsellIcon, discoverUpsellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
