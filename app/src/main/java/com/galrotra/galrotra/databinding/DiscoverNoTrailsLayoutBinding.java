/*
 * Binds a layout whose ConstraintLayout root holds two text views, a button and a ConstraintLayout
 * Group, giving callers typed references to each. inflate inflates the layout, optionally adds it
 * to parent, then calls bind. bind looks up the four children in a fixed order and builds the
 * binding only if all are present; otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class DiscoverNoTrailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discoverNoTrailsText;

  @NonNull
  public final Button discoverUpsellButton;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of whatever views it references.
   */
  @NonNull
  public final Group discoverUpsellGroup;

  @NonNull
  public final TextView discoverUpsellText;

  private DiscoverNoTrailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discoverNoTrailsText, @NonNull Button discoverUpsellButton,
      @NonNull Group discoverUpsellGroup, @NonNull TextView discoverUpsellText) {
    this.rootView = rootView;
    this.discoverNoTrailsText = discoverNoTrailsText;
    this.discoverUpsellButton = discoverUpsellButton;
    this.discoverUpsellGroup = discoverUpsellGroup;
    this.discoverUpsellText = discoverUpsellText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverNoTrailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation, but attachment waits for the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.discover_no_trails_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverNoTrailsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets a failed lookup leave with id still set to that child's ID; the
    // return inside runs only when all four lookups succeed.
    missingId: {
      // Lookup order decides which ID is reported when several are missing: for example, with the
      // button and the group both absent, the message names discover_upsell_button.
      id = R.id.discover_no_trails_text;
      TextView discoverNoTrailsText = ViewBindings.findChildViewById(rootView, id);
      if (discoverNoTrailsText == null) {
        break missingId;
      }

      id = R.id.discover_upsell_button;
      Button discoverUpsellButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverUpsellButton == null) {
        break missingId;
      }

      id = R.id.discover_upsell_group;
      // The Group is a child view in the hierarchy, so it is found by ID like the other children.
      Group discoverUpsellGroup = ViewBindings.findChildViewById(rootView, id);
      if (discoverUpsellGroup == null) {
        break missingId;
      }

      id = R.id.discover_upsell_text;
      TextView discoverUpsellText = ViewBindings.findChildViewById(rootView, id);
      if (discoverUpsellText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found; any other root type
      // throws ClassCastException here.
      return new DiscoverNoTrailsLayoutBinding((ConstraintLayout) rootView, discoverNoTrailsText,
          discoverUpsellButton, discoverUpsellGroup, discoverUpsellText);
    }
    // The resource name built from id makes the message identify which of the four children was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
