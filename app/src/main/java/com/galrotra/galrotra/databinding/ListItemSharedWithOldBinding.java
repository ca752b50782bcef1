/*
 * Binds the older shared-with list row. inflate turns the layout into a view tree, and bind
 * resolves five child views by ID in a fixed order before building the holder. The first ID with
 * no matching view stops the lookups and is reported by resource name in a NullPointerException,
 * so bind never returns a partly filled binding. All fields are set once in the private
 * constructor.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class ListItemSharedWithOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself to this field
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout selectedCircle;

  @NonNull
  public final MaterialTextView sharedWithDatetime;

  @NonNull
  public final MaterialTextView sharedWithName;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final FrameLayout thumbnailOutline;

  private ListItemSharedWithOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull ConstraintLayout selectedCircle,
      @NonNull MaterialTextView sharedWithDatetime, @NonNull MaterialTextView sharedWithName,
      @NonNull ImageView thumbnailImage, @NonNull FrameLayout thumbnailOutline) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.selectedCircle = selectedCircle;
    this.sharedWithDatetime = sharedWithDatetime;
    this.sharedWithName = sharedWithName;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailOutline = thumbnailOutline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSharedWithOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent only supplies layout params; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.list_item_shared_with_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSharedWithOldBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // No lookup happens for this field. The root view itself, cast to ConstraintLayout, is used,
      // so selectedCircle and getRoot() return one object.
      ConstraintLayout selectedCircle = (ConstraintLayout) rootView;

      // Example: if the layout lacks shared_with_name, the break runs while id still holds
      // R.id.shared_with_name. The message names that ID even though delete_button and
      // shared_with_datetime were found.
      id = R.id.shared_with_datetime;
      MaterialTextView sharedWithDatetime = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithDatetime == null) {
        break missingId;
      }

      id = R.id.shared_with_name;
      MaterialTextView sharedWithName = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithName == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.thumbnail_outline;
      FrameLayout thumbnailOutline = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOutline == null) {
        break missingId;
      }

      // The root is cast again here; a root that is not a ConstraintLayout would already have
      // failed at the selectedCircle cast above, before any later lookup.
      return new ListItemSharedWithOldBinding((ConstraintLayout) rootView, deleteButton,
          selectedCircle, sharedWithDatetime, sharedWithName, thumbnailImage, thumbnailOutline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
