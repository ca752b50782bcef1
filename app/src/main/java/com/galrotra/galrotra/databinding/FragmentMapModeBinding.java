/*
 * Holds typed references to the fourteen child views of the map-mode filter layout, which sit
 * under a CoordinatorLayout root. They include two ActivityModeView items, headings, two
 * GridLayouts, two dividers, two constraint Groups, an info icon, a legend button and a
 * NestedScrollView. inflate creates the tree and passes it to bind. bind checks the children one
 * by one in the order the fields are declared and creates the object only if none is missing, so a
 * caller never gets a partly filled binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.discover.filter.ActivityModeView;

import galrotra.hunt.R;

public final class FragmentMapModeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityModeView activityModeDirt;

  @NonNull
  public final ActivityModeView activityModeSnow;

  @NonNull
  public final ImageView filterInfoIcon;

  @NonNull
  public final MaterialTextView filterLayerHeading;

  @NonNull
  public final Group filterLayersGroup;

  @NonNull
  public final GridLayout filterLayersLayout;

  @NonNull
  public final TextView filterModeHeading;

  /**
   * Typed only as View, so a view of any class carrying this id passes the lookup.
   */
  @NonNull
  public final View filterTrailsDivider;

  @NonNull
  public final GridLayout filterTrailsGrid;

  @NonNull
  public final MaterialTextView filterTypeHeading;

  /**
   * A child NestedScrollView found by id, distinct from the CoordinatorLayout that getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView fragmentFilterTrailsRoot;

  @NonNull
  public final MaterialButton mapLegendButton;

  /**
   * Also typed as plain View, like filterTrailsDivider.
   */
  @NonNull
  public final View mapLegendDivider;

  @NonNull
  public final Group mapLegendGroup;

  /**
   * Private, so instances come only from bind, and only with all fourteen views present.
   */
  private FragmentMapModeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityModeView activityModeDirt, @NonNull ActivityModeView activityModeSnow,
      @NonNull ImageView filterInfoIcon, @NonNull MaterialTextView filterLayerHeading,
      @NonNull Group filterLayersGroup, @NonNull GridLayout filterLayersLayout,
      @NonNull TextView filterModeHeading, @NonNull View filterTrailsDivider,
      @NonNull GridLayout filterTrailsGrid, @NonNull MaterialTextView filterTypeHeading,
      @NonNull NestedScrollView fragmentFilterTrailsRoot, @NonNull MaterialButton mapLegendButton,
      @NonNull View mapLegendDivider, @NonNull Group mapLegendGroup) {
    this.rootView = rootView;
    this.activityModeDirt = activityModeDirt;
    this.activityModeSnow = activityModeSnow;
    this.filterInfoIcon = filterInfoIcon;
    this.filterLayerHeading = filterLayerHeading;
    this.filterLayersGroup = filterLayersGroup;
    this.filterLayersLayout = filterLayersLayout;
    this.filterModeHeading = filterModeHeading;
    this.filterTrailsDivider = filterTrailsDivider;
    this.filterTrailsGrid = filterTrailsGrid;
    this.filterTypeHeading = filterTypeHeading;
    this.fragmentFilterTrailsRoot = fragmentFilterTrailsRoot;
    this.mapLegendButton = mapLegendButton;
    this.mapLegendDivider = mapLegendDivider;
    this.mapLegendGroup = mapLegendGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build the root's layout params. Attachment waits
    // for the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_mode_dirt;
      // The search covers the root's descendants by id. The result is assigned to the declared
      // type, so a view with this id but another class fails with ClassCastException instead of
      // breaking out.
      ActivityModeView activityModeDirt = ViewBindings.findChildViewById(rootView, id);
      if (activityModeDirt == null) {
        break missingId;
      }

      id = R.id.activity_mode_snow;
      ActivityModeView activityModeSnow = ViewBindings.findChildViewById(rootView, id);
      if (activityModeSnow == null) {
        break missingId;
      }

      id = R.id.filter_info_icon;
      ImageView filterInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterInfoIcon == null) {
        break missingId;
      }

      id = R.id.filter_layer_heading;
      MaterialTextView filterLayerHeading = ViewBindings.findChildViewById(rootView, id);
      if (filterLayerHeading == null) {
        break missingId;
      }

      // Group lookups follow the same rule as any other view. An absent group breaks out with id
      // set to filter_layers_group, giving a message that ends in id/filter_layers_group.
      id = R.id.filter_layers_group;
      Group filterLayersGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterLayersGroup == null) {
        break missingId;
      }

      id = R.id.filter_layers_layout;
      GridLayout filterLayersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayersLayout == null) {
        break missingId;
      }

      id = R.id.filter_mode_heading;
      TextView filterModeHeading = ViewBindings.findChildViewById(rootView, id);
      if (filterModeHeading == null) {
        break missingId;
      }

      id = R.id.filter_trails_divider;
      View filterTrailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterTrailsDivider == null) {
        break missingId;
      }

      id = R.id.filter_trails_grid;
      GridLayout filterTrailsGrid = ViewBindings.findChildViewById(rootView, id);
      if (filterTrailsGrid == null) {
        break missingId;
      }

      id = R.id.filter_type_heading;
      MaterialTextView filterTypeHeading = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeHeading == null) {
        break missingId;
      }

      // This scroll view is looked up as a child, unlike the root, which is taken by the cast in
      // the constructor call below.
      id = R.id.fragment_filter_trails_root;
      NestedScrollView fragmentFilterTrailsRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFilterTrailsRoot == null) {
        break missingId;
      }

      id = R.id.map_legend_button;
      MaterialButton mapLegendButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendButton == null) {
        break missingId;
      }

      id = R.id.map_legend_divider;
      View mapLegendDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendDivider == null) {
        break missingId;
      }

      id = R.id.map_legend_group;
      Group mapLegendGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendGroup == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed, so a missing child is reported
      // before a wrong root class is detected.
      return new FragmentMapModeBinding((CoordinatorLayout) rootView, activityModeDirt,
          activityModeSnow, filterInfoIcon, filterLayerHeading, filterLayersGroup,
          filterLayersLayout, filterModeHeading, filterTrailsDivider, filterTrailsGrid,
          filterTypeHeading, fragmentFilterTrailsRoot, mapLegendButton, mapLegendDivider,
          mapLegendGroup);
    }
    // This line is reached only through a break. id still holds the last value set, which is the
    // first missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
