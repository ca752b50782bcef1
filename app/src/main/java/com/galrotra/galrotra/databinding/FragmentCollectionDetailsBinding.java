/*
 * Binds a FrameLayout-rooted layout holding a RecyclerView, two buttons, two text views and two
 * Space views, and exposes each through a typed field. inflate creates the tree and passes it to
 * bind, which can also be called directly. bind checks the seven child views in a fixed order and
 * throws naming the first one it cannot find. The root needs no lookup: it fills both rootView and
 * collectionDetailsRoot, so those two fields always refer to the same FrameLayout.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galrotra.hunt.R;

public final class FragmentCollectionDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as collectionDetailsRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView collectionDetailsRecyclerView;

  @NonNull
  public final MaterialButton collectionDetailsRemoveStateButton;

  /**
   * Public handle on the root itself, taken by casting rather than by a child lookup.
   */
  @NonNull
  public final FrameLayout collectionDetailsRoot;

  @NonNull
  public final MaterialTextView collectionDetailsTitle;

  @NonNull
  public final MaterialButton collectionDetailsUpgradeButton;

  @NonNull
  public final MaterialTextView collectionDetailsUpgradeText;

  @NonNull
  public final Space phase2RecyclerViewSpacer;

  @NonNull
  public final Space removeStateButtonSpace;

  private FragmentCollectionDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView collectionDetailsRecyclerView,
      @NonNull MaterialButton collectionDetailsRemoveStateButton,
      @NonNull FrameLayout collectionDetailsRoot, @NonNull MaterialTextView collectionDetailsTitle,
      @NonNull MaterialButton collectionDetailsUpgradeButton,
      @NonNull MaterialTextView collectionDetailsUpgradeText,
      @NonNull Space phase2RecyclerViewSpacer, @NonNull Space removeStateButtonSpace) {
    this.rootView = rootView;
    this.collectionDetailsRecyclerView = collectionDetailsRecyclerView;
    this.collectionDetailsRemoveStateButton = collectionDetailsRemoveStateButton;
    this.collectionDetailsRoot = collectionDetailsRoot;
    this.collectionDetailsTitle = collectionDetailsTitle;
    this.collectionDetailsUpgradeButton = collectionDetailsUpgradeButton;
    this.collectionDetailsUpgradeText = collectionDetailsUpgradeText;
    this.phase2RecyclerViewSpacer = phase2RecyclerViewSpacer;
    this.removeStateButtonSpace = removeStateButtonSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached but with parent lets parent supply layout params. If attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_collection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path with id still holding that view's ID. For
    // example, with the recycler view present and the remove-state button missing, the message
    // names collection_details_remove_state_button.
    missingId: {
      id = R.id.collection_details_recycler_view;
      RecyclerView collectionDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.collection_details_remove_state_button;
      MaterialButton collectionDetailsRemoveStateButton =
          ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailsRemoveStateButton == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a FrameLayout therefore passes the
      // recycler-view and remove-state-button checks, then throws ClassCastException here before
      // title, upgrade and spacer views are checked.
      FrameLayout collectionDetailsRoot = (FrameLayout) rootView;

      id = R.id.collection_details_title;
      MaterialTextView collectionDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailsTitle == null) {
        break missingId;
      }

      id = R.id.collection_details_upgrade_button;
      MaterialButton collectionDetailsUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailsUpgradeButton == null) {
        break missingId;
      }

      id = R.id.collection_details_upgrade_text;
      MaterialTextView collectionDetailsUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailsUpgradeText == null) {
        break missingId;
      }

      id = R.id.phase2_recycler_view_spacer;
      Space phase2RecyclerViewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (phase2RecyclerViewSpacer == null) {
        break missingId;
      }

      id = R.id.remove_state_button_space;
      Space removeStateButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (removeStateButtonSpace == null) {
        break missingId;
      }

      // rootView and collectionDetailsRoot are passed as the same object, once through a repeated
      // cast and once as the local variable.
      return new FragmentCollectionDetailsBinding((FrameLayout) rootView,
          collectionDetailsRecyclerView, collectionDetailsRemoveStateButton, collectionDetailsRoot,
          collectionDetailsTitle, collectionDetailsUpgradeButton, collectionDetailsUpgradeText,
          phase2RecyclerViewSpacer, removeStateButtonSpace);
    }
    // Only reached through a break, so id is the first missing view. getResourceName turns that ID
    // into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
