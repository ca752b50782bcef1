/*
 * Binds a layout whose ConstraintLayout root holds one image view and one text view, giving
 * callers typed references to both. inflate inflates the layout and hands the root to bind. bind
 * looks up the two children by ID and builds the binding only if both exist; otherwise it throws
 * NullPointerException naming the missing ID.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class BottomSheetRideType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView richContentRideTypeImage;

  @NonNull
  public final TextView richContentRideTypeText;

  private BottomSheetRideType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView richContentRideTypeImage, @NonNull TextView richContentRideTypeText) {
    this.rootView = rootView;
    this.richContentRideTypeImage = richContentRideTypeImage;
    this.richContentRideTypeText = richContentRideTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is nullable, but it must be non-null when attachToParent is true, because addView is
   * then called on it; inflating with false first still lets parent supply layout parameters.
   */
  @NonNull
  public static BottomSheetRideType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_ride_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRideType2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the view that was not found;
    // the image is checked before the text, so if both are missing the image's ID is reported.
    missingId: {
      id = R.id.rich_content_ride_type_image;
      ImageView richContentRideTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (richContentRideTypeImage == null) {
        break missingId;
      }

      id = R.id.rich_content_ride_type_text;
      TextView richContentRideTypeText = ViewBindings.findChildViewById(rootView, id);
      if (richContentRideTypeText == null) {
        break missingId;
      }

      // This cast is reached only once both children are found, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      return new BottomSheetRideType2Binding((ConstraintLayout) rootView,
          richContentRideTypeImage, richContentRideTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
