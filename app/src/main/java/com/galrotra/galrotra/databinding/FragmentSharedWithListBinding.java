/*
 * Holds the views of the fragment_shared_with_list layout in one object, with a typed field for
 * each view. inflate builds the view tree from the layout and hands its root to bind. bind looks
 * up eight views by id under that root and passes them, with the root cast to CoordinatorLayout,
 * to the private constructor. The object keeps no other state, and getRoot returns the root view
 * so the caller can place it on screen.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentSharedWithListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final MaterialCheckBox selectAllToggle;

  @NonNull
  public final ImageButton shareActionsMenu;

  @NonNull
  public final RecyclerView sharedWithListItemRecycler;

  @NonNull
  public final MaterialTextView sharedWithTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * was found.
   */
  private FragmentSharedWithListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton doneButton, @NonNull ConstraintLayout footer,
      @NonNull MaterialCheckBox selectAllToggle, @NonNull ImageButton shareActionsMenu,
      @NonNull RecyclerView sharedWithListItemRecycler,
      @NonNull MaterialTextView sharedWithTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.footer = footer;
    this.selectAllToggle = selectAllToggle;
    this.shareActionsMenu = shareActionsMenu;
    this.sharedWithListItemRecycler = sharedWithListItemRecycler;
    this.sharedWithTitle = sharedWithTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root's layout parameters are built for
    // that parent without adding the root to it. Adding is done next, and only when asked. When
    // attachToParent is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_shared_with_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedWithListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a view is missing, the break leaves
    // id holding the first id not found, in the order below. The code after the block then names
    // that id in the exception.
    missingId: {
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.select_all_toggle;
      MaterialCheckBox selectAllToggle = ViewBindings.findChildViewById(rootView, id);
      if (selectAllToggle == null) {
        break missingId;
      }

      id = R.id.share_actions_menu;
      ImageButton shareActionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (shareActionsMenu == null) {
        break missingId;
      }

      id = R.id.shared_with_list_item_recycler;
      RecyclerView sharedWithListItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithListItemRecycler == null) {
        break missingId;
      }

      id = R.id.shared_with_title;
      MaterialTextView sharedWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a CoordinatorLayout.
      return new FragmentSharedWithListBinding((CoordinatorLayout) rootView, bottomSheet,
          cancelButton, doneButton, footer, selectAllToggle, shareActionsMenu,
          sharedWithListItemRecycler, sharedWithTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // message. For example, if bottom_sheet and cancel_button are found but done_button is not,
    // the message names done_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
