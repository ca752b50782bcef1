/*
 * Wraps one inflated layout whose root is a ConstraintLayout and holds direct references to its
 * seventeen child views: a card, eight text views, five image views, two shapeable image views and
 * a spacer. Callers either call inflate, which inflates the layout and passes the root to bind, or
 * call bind on a view they already hold. bind looks up every child by ID in a fixed order and
 * builds the binding only when all are found, so each public field is non-null for the life of the
 * object. The fields are final, so the binding keeps the views that were present when bind ran.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import galrotra.hunt.R;

/**
 * Instances come only from bind, because the constructor is private; holding a binding keeps the
 * root and every listed child reachable.
 */
public final class BackcountryNearbyTrailsPreviewAdventureBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView difficulty;

  @NonNull
  public final TextView difficultyText;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final ImageView elevationGainIcon;

  @NonNull
  public final TextView elevationGainValue;

  @NonNull
  public final ImageView elevationLossIcon;

  @NonNull
  public final TextView elevationLossValue;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final ShapeableImageView imgBackground;

  @NonNull
  public final ShapeableImageView imgThumbnail;

  @NonNull
  public final TextView routeType;

  @NonNull
  public final Space textStartGuideline;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only stores the views it receives and does no lookup or check, so every argument must already
   * be non-null, which bind ensures before calling it.
   */
  private BackcountryNearbyTrailsPreviewAdventureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView difficulty, @NonNull TextView difficultyText,
      @NonNull ImageView distanceIcon, @NonNull TextView distanceValue,
      @NonNull ImageView durationIcon, @NonNull TextView durationLabel,
      @NonNull TextView durationValue, @NonNull ImageView elevationGainIcon,
      @NonNull TextView elevationGainValue, @NonNull ImageView elevationLossIcon,
      @NonNull TextView elevationLossValue, @NonNull ImageView featureIcon,
      @NonNull ShapeableImageView imgBackground, @NonNull ShapeableImageView imgThumbnail,
      @NonNull TextView routeType, @NonNull Space textStartGuideline, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.difficulty = difficulty;
    this.difficultyText = difficultyText;
    this.distanceIcon = distanceIcon;
    this.distanceValue = distanceValue;
    this.durationIcon = durationIcon;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.elevationGainIcon = elevationGainIcon;
    this.elevationGainValue = elevationGainValue;
    this.elevationLossIcon = elevationLossIcon;
    this.elevationLossValue = elevationLossValue;
    this.featureIcon = featureIcon;
    this.imgBackground = imgBackground;
    this.imgThumbnail = imgThumbnail;
    this.routeType = routeType;
    this.textStartGuideline = textStartGuideline;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false so parent can still supply layout parameters
   * to the root, and the root is added by hand afterwards when asked; parent may be null only when
   * attachToParent is false, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static BackcountryNearbyTrailsPreviewAdventureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.backcountry_nearby_trails_preview_adventure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent ID when a child is missing, and with
   * ClassCastException if rootView is not a ConstraintLayout; there is no partial result.
   */
  @NonNull
  public static BackcountryNearbyTrailsPreviewAdventureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets each failed lookup leave with id still holding the ID just tried, so
    // the code after the block can report it; the return inside is reached only when all seventeen
    // lookups succeed.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first in the sequence
      // is reported; for example, if both difficulty_text and txt_title are missing, the message
      // names difficulty_text.
      id = R.id.difficulty;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when none has this ID; a view with this ID but of another type fails with
      // ClassCastException at this assignment rather than taking the missing-view path.
      CardView difficulty = ViewBindings.findChildViewById(rootView, id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.difficulty_text;
      TextView difficultyText = ViewBindings.findChildViewById(rootView, id);
      if (difficultyText == null) {
        break missingId;
      }

      id = R.id.distance_icon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.elevation_gain_icon;
      ImageView elevationGainIcon = ViewBindings.findChildViewById(rootView, id);
      if (elevationGainIcon == null) {
        break missingId;
      }

      id = R.id.elevation_gain_value;
      TextView elevationGainValue = ViewBindings.findChildViewById(rootView, id);
      if (elevationGainValue == null) {
        break missingId;
      }

      id = R.id.elevation_loss_icon;
      ImageView elevationLossIcon = ViewBindings.findChildViewById(rootView, id);
      if (elevationLossIcon == null) {
        break missingId;
      }

      id = R.id.elevation_loss_value;
      TextView elevationLossValue = ViewBindings.findChildViewById(rootView, id);
      if (elevationLossValue == null) {
        break missingId;
      }

      id = R.id.feature_icon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.img_background;
      ShapeableImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      ShapeableImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.route_type;
      TextView routeType = ViewBindings.findChildViewById(rootView, id);
      if (routeType == null) {
        break missingId;
      }

      id = R.id.text_start_guideline;
      Space textStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textStartGuideline == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a missing child is reported
      // before a wrong root type.
      return new BackcountryNearbyTrailsPreviewAdventureBinding((ConstraintLayout) rootView,
          difficulty, difficultyText, distanceIcon, distanceValue, durationIcon, durationLabel,
          durationValue, elevationGainIcon, elevationGainValue, elevationLossIcon,
          elevationLossValue, featureIcon, imgBackground, imgThumbnail, routeType,
          textStartGuideline, txtTitle);
    }
    // Turns the numeric ID left by the break into its readable package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing route_type produces a message ending in id/route_type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
