/*
 * Wraps a ConstraintLayout row with a checkbox, a name, a date-time text and a profile picture,
 * all found by ID beneath the root. inflate inflates the layout and calls bind, which checks the
 * four views in order and stores them in final fields. If a view is missing, bind instead throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.galrotra.galrotra.R;

public final class ListItemSharedWithBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox sharedWithCheckbox;

  @NonNull
  public final TextView sharedWithDatetime;

  @NonNull
  public final TextView sharedWithName;

  @NonNull
  public final ShapeableImageView sharedWithProfilePicture;

  /**
   * Private constructor; its only caller is bind, once all four views were found.
   */
  private ListItemSharedWithBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox sharedWithCheckbox, @NonNull TextView sharedWithDatetime,
      @NonNull TextView sharedWithName, @NonNull ShapeableImageView sharedWithProfilePicture) {
    this.rootView = rootView;
    this.sharedWithCheckbox = sharedWithCheckbox;
    this.sharedWithDatetime = sharedWithDatetime;
    this.sharedWithName = sharedWithName;
    this.sharedWithProfilePicture = sharedWithProfilePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSharedWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params here, but attaching is left to the addView that
    // follows. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_shared_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSharedWithBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id already set, so the code after the block knows which
    // view was missing. For instance, a row lacking only the checkbox reports shared_with_checkbox
    // and stops before the other three lookups.
    missingId: {
      id = R.id.shared_with_checkbox;
      MaterialCheckBox sharedWithCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithCheckbox == null) {
        break missingId;
      }

      id = R.id.shared_with_datetime;
      TextView sharedWithDatetime = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithDatetime == null) {
        break missingId;
      }

      id = R.id.shared_with_name;
      TextView sharedWithName = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithName == null) {
        break missingId;
      }

      id = R.id.shared_with_profile_picture;
      ShapeableImageView sharedWithProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithProfilePicture == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemSharedWithBinding((ConstraintLayout) rootView, sharedWithCheckbox,
          sharedWithDatetime, sharedWithName, sharedWithProfilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
