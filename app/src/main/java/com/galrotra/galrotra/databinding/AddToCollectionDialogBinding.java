/*
 * Binds the add_to_collection_dialog layout, exposing its collections recycler, title, start
 * guideline and title divider to the dialog code. inflate builds the tree, optionally adds it to a
 * parent, then delegates to bind. bind resolves the four children in a fixed order and throws as
 * soon as one is missing. The root must be a ConstraintLayout, because bind casts it.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class AddToCollectionDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView collectionsRecycler;

  public final MaterialTextView dialogTitle;

  public final Guideline startGuideline;

  /**
   * Typed as a plain View, so the layout may put any widget type behind the title_divider id.
   */
  public final View titleDivider;

  private AddToCollectionDialogBinding(ConstraintLayout rootView,
      RecyclerView collectionsRecycler, MaterialTextView dialogTitle,
      Guideline startGuideline, View titleDivider) {
    this.rootView = rootView;
    this.collectionsRecycler = collectionsRecycler;
    this.dialogTitle = dialogTitle;
    this.startGuideline = startGuideline;
    this.titleDivider = titleDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddToCollectionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the dialog root. A non-null
    // parent still supplies layout params, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.add_to_collection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddToCollectionDialogBinding bind(View rootView) {
    int id;
    // Lookups run in the order recycler, title, guideline, divider. If both dialog_title and
    // title_divider were missing, id would still hold dialog_title when the block breaks, so only
    // that one is reported.
    missingId: {
      id = R.id.collections_recycler;
      RecyclerView collectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (collectionsRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AddToCollectionDialogBinding((ConstraintLayout) rootView, collectionsRecycler,
          dialogTitle, startGuideline, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
