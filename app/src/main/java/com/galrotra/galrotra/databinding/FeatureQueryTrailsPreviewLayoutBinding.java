/*
 * Binds a ConstraintLayout-rooted layout that holds a button, two text views and a RecyclerView,
 * giving callers typed fields for all four. inflate creates the tree and passes it to bind, and
 * bind may also be used on a tree inflated elsewhere. bind checks the four views in a fixed order
 * and either builds an instance with all of them non-null or throws naming the first one it could
 * not find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galrotra.hunt.R;

public final class FeatureQueryTrailsPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton featureQueryNearbyTrailsButton;

  @NonNull
  public final MaterialTextView noInfoTitle;

  @NonNull
  public final MaterialTextView noNearbyTrailsText;

  @NonNull
  public final RecyclerView recyclerComponent;

  private FeatureQueryTrailsPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton featureQueryNearbyTrailsButton,
      @NonNull MaterialTextView noInfoTitle, @NonNull MaterialTextView noNearbyTrailsText,
      @NonNull RecyclerView recyclerComponent) {
    this.rootView = rootView;
    this.featureQueryNearbyTrailsButton = featureQueryNearbyTrailsButton;
    this.noInfoTitle = noInfoTitle;
    this.noNearbyTrailsText = noNearbyTrailsText;
    this.recyclerComponent = recyclerComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQueryTrailsPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so parent only lends layout params here. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.feature_query_trails_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQueryTrailsPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. The first null breaks out with id still holding that
    // view's ID, and views after it are never checked. For example, a missing no_info_title stops
    // the search before no_nearby_trails_text and recycler_component are looked at.
    missingId: {
      id = R.id.feature_query_nearby_trails_button;
      MaterialButton featureQueryNearbyTrailsButton = ViewBindings.findChildViewById(rootView, id);
      if (featureQueryNearbyTrailsButton == null) {
        break missingId;
      }

      id = R.id.no_info_title;
      MaterialTextView noInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noInfoTitle == null) {
        break missingId;
      }

      id = R.id.no_nearby_trails_text;
      MaterialTextView noNearbyTrailsText = ViewBindings.findChildViewById(rootView, id);
      if (noNearbyTrailsText == null) {
        break missingId;
      }

      id = R.id.recycler_component;
      RecyclerView recyclerComponent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComponent == null) {
        break missingId;
      }

      // Only now is the root cast, so a root that is not a ConstraintLayout throws
      // ClassCastException after all four lookups have passed.
      return new FeatureQueryTrailsPreviewLayoutBinding((ConstraintLayout) rootView,
          featureQueryNearbyTrailsButton, noInfoTitle, noNearbyTrailsText, recyclerComponent);
    }
    // id is the ID of the first missing view; getResourceName turns it into its "package:id/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
