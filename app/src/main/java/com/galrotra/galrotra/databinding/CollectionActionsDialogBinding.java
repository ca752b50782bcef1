/*
 * Binds a layout whose LinearLayout root holds four MaterialTextView children, giving callers
 * typed references to each. inflate inflates the layout with attachment deferred, optionally adds
 * it to parent, then calls bind. bind looks up the four children by ID in a fixed order and
 * returns a binding only if all are present, so every public field is non-null. When a child is
 * missing it throws NullPointerException whose message carries that child's resource name.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galrotra.hunt.R;

public final class CollectionActionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView deleteCollectionButton;

  @NonNull
  public final MaterialTextView hideAllButton;

  @NonNull
  public final MaterialTextView renameCollectionButton;

  @NonNull
  public final MaterialTextView showAllButton;

  /**
   * Private, so instances can come only from bind after all four lookups succeed; it just stores
   * the references.
   */
  private CollectionActionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView deleteCollectionButton, @NonNull MaterialTextView hideAllButton,
      @NonNull MaterialTextView renameCollectionButton,
      @NonNull MaterialTextView showAllButton) {
    this.rootView = rootView;
    this.deleteCollectionButton = deleteCollectionButton;
    this.hideAllButton = hideAllButton;
    this.renameCollectionButton = renameCollectionButton;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionActionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent provide layout parameters without attaching;
    // attachment happens next, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.collection_actions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionActionsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block exits early on the first null lookup, leaving id set to that child's ID
    // for the message built after the block.
    missingId: {
      // Lookup order decides which ID is reported when several are absent: for example, with both
      // hide_all_button and show_all_button missing, the message names hide_all_button.
      id = R.id.delete_collection_button;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // view has this ID.
      MaterialTextView deleteCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCollectionButton == null) {
        break missingId;
      }

      id = R.id.hide_all_button;
      MaterialTextView hideAllButton = ViewBindings.findChildViewById(rootView, id);
      if (hideAllButton == null) {
        break missingId;
      }

      id = R.id.rename_collection_button;
      MaterialTextView renameCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (renameCollectionButton == null) {
        break missingId;
      }

      id = R.id.show_all_button;
      MaterialTextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; another root type throws
      // ClassCastException here.
      return new CollectionActionsDialogBinding((LinearLayout) rootView, deleteCollectionButton,
          hideAllButton, renameCollectionButton, showAllButton);
    }
    // Converts the numeric ID into its readable package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
