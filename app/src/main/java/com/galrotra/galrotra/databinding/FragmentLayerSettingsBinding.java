/*
 * Holds typed references to the views of the layer-settings layout: a CoordinatorLayout root with
 * a description text, an on/off switch, a FrameLayout and a title text. inflate builds the tree
 * and hands it to bind, and bind can also be called on an existing tree. bind creates the object
 * only after all four children are found, so each field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galrotra.hunt.R;

public final class FragmentLayerSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView layerSettingsDescription;

  @NonNull
  public final SwitchCompat layerSettingsOnSwitch;

  @NonNull
  public final FrameLayout layerSettingsRoot;

  @NonNull
  public final MaterialTextView layerSettingsTitle;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentLayerSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView layerSettingsDescription,
      @NonNull SwitchCompat layerSettingsOnSwitch, @NonNull FrameLayout layerSettingsRoot,
      @NonNull MaterialTextView layerSettingsTitle) {
    this.rootView = rootView;
    this.layerSettingsDescription = layerSettingsDescription;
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
  public static FragmentLayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params, while false keeps the
    // root detached. When attachToParent is true the parent must be non-null, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.fragment_layer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayerSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layer_settings_description;
      MaterialTextView layerSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsDescription == null) {
        break missingId;
      }

      id = R.id.layer_settings_on_switch;
      SwitchCompat layerSettingsOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsOnSwitch == null) {
        break missingId;
      }

      id = R.id.layer_settings_root;
      // This FrameLayout is found by id beneath the root, so it is a separate view from the
      // CoordinatorLayout root.
      FrameLayout layerSettingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsRoot == null) {
        break missingId;
      }

      id = R.id.layer_settings_title;
      MaterialTextView layerSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, and it throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentLayerSettingsBinding((CoordinatorLayout) rootView,
          layerSettingsDescription, layerSettingsOnSwitch, layerSettingsRoot, layerSettingsTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing title ends the message with
    // id/layer_settings_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
