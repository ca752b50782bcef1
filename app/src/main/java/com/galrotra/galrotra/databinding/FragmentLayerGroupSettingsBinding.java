/*
 * Gives typed access to the views of the layer group settings layout: a title, a description, an
 * on switch, a sublayer header, a sublayer list and an inner FrameLayout. inflate() creates the
 * tree from R.layout.fragment_layer_group_settings and hands it to bind(). bind() finds each view
 * by id under the root and either builds the instance or throws, naming the first id that is
 * missing.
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

import galrotra.hunt.R;

/**
 * getRoot() returns the CoordinatorLayout passed to bind(); the six public fields are descendants
 * found by id beneath it.
 */
public final class FragmentLayerGroupSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView layerGroupSettingsDescription;

  @NonNull
  public final SwitchCompat layerGroupSettingsOnSwitch;

  /**
   * Although it has a root id, this FrameLayout is found among the root's descendants, so it is a
   * different object from what getRoot() returns.
   */
  @NonNull
  public final FrameLayout layerGroupSettingsRoot;

  @NonNull
  public final MaterialTextView layerGroupSettingsSublayerHeader;

  @NonNull
  public final RecyclerView layerGroupSettingsSublayerRecyclerview;

  @NonNull
  public final MaterialTextView layerGroupSettingsTitle;

  /**
   * Private, so instances are only made by bind(); its parameter order must match the argument
   * order in bind()'s constructor call.
   */
  private FragmentLayerGroupSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView layerGroupSettingsDescription,
      @NonNull SwitchCompat layerGroupSettingsOnSwitch, @NonNull FrameLayout layerGroupSettingsRoot,
      @NonNull MaterialTextView layerGroupSettingsSublayerHeader,
      @NonNull RecyclerView layerGroupSettingsSublayerRecyclerview,
      @NonNull MaterialTextView layerGroupSettingsTitle) {
    this.rootView = rootView;
    this.layerGroupSettingsDescription = layerGroupSettingsDescription;
    this.layerGroupSettingsOnSwitch = layerGroupSettingsOnSwitch;
    this.layerGroupSettingsRoot = layerGroupSettingsRoot;
    this.layerGroupSettingsSublayerHeader = layerGroupSettingsSublayerHeader;
    this.layerGroupSettingsSublayerRecyclerview = layerGroupSettingsSublayerRecyclerview;
    this.layerGroupSettingsTitle = layerGroupSettingsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayerGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind() casts to
    // CoordinatorLayout; returning the parent instead would break that cast.
    View root = inflater.inflate(R.layout.fragment_layer_group_settings, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView. The cast at the end requires rootView itself to be a
   * CoordinatorLayout, or a ClassCastException follows once all six views are found.
   */
  @NonNull
  public static FragmentLayerGroupSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A failed lookup breaks out with id set to the view being sought; for example, a missing
    // switch leaves id as layer_group_settings_on_switch for the message.
    missingId: {
      id = R.id.layer_group_settings_description;
      MaterialTextView layerGroupSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (layerGroupSettingsDescription == null) {
        break missingId;
      }

      id = R.id.layer_group_settings_on_switch;
      SwitchCompat layerGroupSettingsOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layerGroupSettingsOnSwitch == null) {
        break missingId;
      }

      id = R.id.layer_group_settings_root;
      FrameLayout layerGroupSettingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (layerGroupSettingsRoot == null) {
        break missingId;
      }

      id = R.id.layer_group_settings_sublayer_header;
      MaterialTextView layerGroupSettingsSublayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layerGroupSettingsSublayerHeader == null) {
        break missingId;
      }

      id = R.id.layer_group_settings_sublayer_recyclerview;
      RecyclerView layerGroupSettingsSublayerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layerGroupSettingsSublayerRecyclerview == null) {
        break missingId;
      }

      id = R.id.layer_group_settings_title;
      MaterialTextView layerGroupSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layerGroupSettingsTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed, so no field is ever null.
      return new FragmentLayerGroupSettingsBinding((CoordinatorLayout) rootView,
          layerGroupSettingsDescription, layerGroupSettingsOnSwitch, layerGroupSettingsRoot,
          layerGroupSettingsSublayerHeader, layerGroupSettingsSublayerRecyclerview,
          layerGroupSettingsTitle);
    }
    // Converts the numeric id into its resource name, so the NullPointerException names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
