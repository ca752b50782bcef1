/*
 * Binds the fragment_collections_list layout, exposing the bottom sheet, the header title and the
 * collections recycler. inflate builds the tree under a CoordinatorLayout root and hands it to
 * bind. bind resolves the three children in order and throws with the resource name of the first
 * one absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentCollectionsListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A plain FrameLayout here, unlike the markup list, where the same bottom_sheet id holds an
   * included layout with its own binding.
   */
  public final FrameLayout bottomSheet;

  public final MaterialTextView collectionsHeaderTitle;

  public final RecyclerView collectionsRecycler;

  private FragmentCollectionsListBinding(CoordinatorLayout rootView,
      FrameLayout bottomSheet, MaterialTextView collectionsHeaderTitle,
      RecyclerView collectionsRecycler) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.collectionsHeaderTitle = collectionsHeaderTitle;
    this.collectionsRecycler = collectionsRecycler;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentCollectionsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached unless attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_collections_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCollectionsListBinding bind(View rootView) {
    int id;
    // Order is bottom_sheet, collections_header_title, collections_recycler. For example, with the
    // header and recycler both missing, the exception reports collections_header_title, since id
    // was last set to it.
    missingId: {
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.collections_header_title;
      MaterialTextView collectionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.collections_recycler;
      RecyclerView collectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (collectionsRecycler == null) {
        break missingId;
      }

      return new FragmentCollectionsListBinding((CoordinatorLayout) rootView, bottomSheet,
          collectionsHeaderTitle, collectionsRecycler);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
