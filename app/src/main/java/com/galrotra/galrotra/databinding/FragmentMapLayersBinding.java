/*
 * Holds typed references to the map-layers layout, whose FrameLayout root contains a RecyclerView,
 * a title text, an ImageButton and a MaterialButton. inflate builds the tree and passes it to
 * bind. bind looks up each child by id in a fixed order and builds the object only when all are
 * present. The root itself is taken by cast rather than by lookup.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galrotra.hunt.R;

public final class FragmentMapLayersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mapLayersRecyclerView;

  /**
   * This is the same object that getRoot returns, since bind fills it by casting rootView.
   */
  @NonNull
  public final FrameLayout mapLayersRoot;

  @NonNull
  public final MaterialTextView mapLayersTitle;

  @NonNull
  public final ImageButton mapLayersToolTip;

  @NonNull
  public final MaterialButton mapLayersTurnOnStateButton;

  private FragmentMapLayersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mapLayersRecyclerView, @NonNull FrameLayout mapLayersRoot,
      @NonNull MaterialTextView mapLayersTitle, @NonNull ImageButton mapLayersToolTip,
      @NonNull MaterialButton mapLayersTurnOnStateButton) {
    this.rootView = rootView;
    this.mapLayersRecyclerView = mapLayersRecyclerView;
    this.mapLayersRoot = mapLayersRoot;
    this.mapLayersTitle = mapLayersTitle;
    this.mapLayersToolTip = mapLayersToolTip;
    this.mapLayersTurnOnStateButton = mapLayersTurnOnStateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, so the returned root is the inflated
    // layout itself and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_layers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapLayersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.map_layers_recycler_view;
      // Lookups search the root's descendants, and the first child missing in this order decides
      // the reported id. With both the title and the tool tip absent, id still holds
      // map_layers_title when the block breaks.
      RecyclerView mapLayersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersRecyclerView == null) {
        break missingId;
      }

      // The root id is not looked up, because the search covers views below rootView and not
      // rootView itself. This cast has no null check and runs before the later lookups, so a root
      // that is not a FrameLayout fails with ClassCastException even if later children are
      // missing.
      FrameLayout mapLayersRoot = (FrameLayout) rootView;

      id = R.id.map_layers_title;
      MaterialTextView mapLayersTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersTitle == null) {
        break missingId;
      }

      id = R.id.map_layers_tool_tip;
      ImageButton mapLayersToolTip = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersToolTip == null) {
        break missingId;
      }

      id = R.id.map_layers_turn_on_state_button;
      MaterialButton mapLayersTurnOnStateButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersTurnOnStateButton == null) {
        break missingId;
      }

      return new FragmentMapLayersBinding((FrameLayout) rootView, mapLayersRecyclerView,
          mapLayersRoot, mapLayersTitle, mapLayersToolTip, mapLayersTurnOnStateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
