/*
 * Wraps a ConstraintLayout holding only a ShapeableImageView for a profile picture, found by ID.
 * inflate creates the tree and calls bind, which returns a binding or throws a
 * NullPointerException with the ID's resource name when the image view is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrotra.galrotra.R;

public final class ListItemSharedWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sharedWithProfilePicture;

  private ListItemSharedWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sharedWithProfilePicture) {
    this.rootView = rootView;
    this.sharedWithProfilePicture = sharedWithProfilePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSharedWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflated root. Attachment follows through
    // addView when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_shared_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSharedWithImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.shared_with_profile_picture;
      ShapeableImageView sharedWithProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithProfilePicture == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the image view is a view beneath it, not the root.
      return new ListItemSharedWithImageBinding((ConstraintLayout) rootView,
          sharedWithProfilePicture);
    }
    // id is still the image view's ID here, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
