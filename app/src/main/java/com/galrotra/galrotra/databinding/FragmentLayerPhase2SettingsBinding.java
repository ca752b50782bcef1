/*
 * Binds the views of the single layer settings layout: a title, a description, a layer icon, an on
 * switch, an inner FrameLayout and a sublayer list. inflate() builds the tree from
 * R.layout.fragment_layer_phase2_settings and passes it to bind(). bind() resolves each view by id
 * and either returns a complete instance or throws, naming the first missing id. The sublayer list
 * is found by the id layer_group_settings_sublayer_recyclerview, the same id name the group
 * settings binding uses, in a different layout.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.customviews.layergriditem.MapLayerSettingsIcons;

import galrotra.hunt.R;

/**
 * getRoot() yields the CoordinatorLayout given to bind(); every public field is a view found
 * beneath it.
 */
public final class FragmentLayerPhase2SettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView layerGroupSettingsSublayerRecyclerview;

  @NonNull
  public final MaterialTextView layerSettingsDescription;

  @NonNull
  public final MapLayerSettingsIcons layerSettingsLayerIcon;

  @NonNull
  public final SwitchCompat layerSettingsOnSwitch;

  /**
   * Found among the root's descendants, so it is not the object getRoot() returns even though its
   * id says root.
   */
  @NonNull
  public final FrameLayout layerSettingsRoot;

  @NonNull
  public final MaterialTextView layerSettingsTitle;

  /**
   * Only bind() calls this; the argument order there must stay in step with this parameter list.
   */
  private FragmentLayerPhase2SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView layerGroupSettingsSublayerRecyclerview,
      @NonNull MaterialTextView layerSettingsDescription,
      @NonNull MapLayerSettingsIcons layerSettingsLayerIcon,
      @NonNull SwitchCompat layerSettingsOnSwitch, @NonNull FrameLayout layerSettingsRoot,
      @NonNull MaterialTextView layerSettingsTitle) {
    this.rootView = rootView;
    this.layerGroupSettingsSublayerRecyclerview = layerGroupSettingsSublayerRecyclerview;
    this.layerSettingsDescription = layerSettingsDescription;
    this.layerSettingsLayerIcon = layerSettingsLayerIcon;
    this.layerSettingsOnSwitch = layerSettingsOnSwitch;
    this.layerSettingsRoot = layerSettingsRoot;
    this.layerSettingsTitle = layerSettingsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayerPhase2SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind() later casts to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_layer_phase2_settings, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run below rootView in declaration order. The final cast needs rootView to be a
   * CoordinatorLayout, so another root type fails only after all six views are found.
   */
  @NonNull
  public static FragmentLayerPhase2SettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A break leaves id holding the view that was not found; for example, an absent
    // layer_settings_layer_icon ends the search before the switch is checked.
    missingId: {
      id = R.id.layer_group_settings_sublayer_recyclerview;
      RecyclerView layerGroupSettingsSublayerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layerGroupSettingsSublayerRecyclerview == null) {
        break missingId;
      }

      id = R.id.layer_settings_description;
      MaterialTextView layerSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsDescription == null) {
        break missingId;
      }

      id = R.id.layer_settings_layer_icon;
      MapLayerSettingsIcons layerSettingsLayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsLayerIcon == null) {
        break missingId;
      }

      id = R.id.layer_settings_on_switch;
      SwitchCompat layerSettingsOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsOnSwitch == null) {
        break missingId;
      }

      id = R.id.layer_settings_root;
      FrameLayout layerSettingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsRoot == null) {
        break missingId;
      }

      id = R.id.layer_settings_title;
      MaterialTextView layerSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each @NonNull field is set.
      return new FragmentLayerPhase2SettingsBinding((CoordinatorLayout) rootView,
          layerGroupSettingsSublayerRecyclerview, layerSettingsDescription, layerSettingsLayerIcon,
          layerSettingsOnSwitch, layerSettingsRoot, layerSettingsTitle);
    }
    // The resource name, rather than the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
