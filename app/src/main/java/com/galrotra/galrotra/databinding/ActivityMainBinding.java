package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * The main activity's layout. The landscape buttons are only in its landscape configuration, so
 * they are null in portrait.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final FrameLayout rootView;

  @Nullable
  public final Button landscapeAerisWeatherButton;

  @Nullable
  public final ComposeView landscapeBasemapButtonCompose;

  @Nullable
  public final Button landscapeCompassModeButton;

  @Nullable
  public final Button landscapeLocationButton;

  @Nullable
  public final ComposeView landscapeTerrainExaggerationSlider;

  private ActivityMainBinding(FrameLayout rootView, @Nullable Button landscapeAerisWeatherButton,
      @Nullable ComposeView landscapeBasemapButtonCompose, @Nullable Button landscapeCompassModeButton,
      @Nullable Button landscapeLocationButton, @Nullable ComposeView landscapeTerrainExaggerationSlider) {
    this.rootView = rootView;
    this.landscapeAerisWeatherButton = landscapeAerisWeatherButton;
    this.landscapeBasemapButtonCompose = landscapeBasemapButtonCompose;
    this.landscapeCompassModeButton = landscapeCompassModeButton;
    this.landscapeLocationButton = landscapeLocationButton;
    this.landscapeTerrainExaggerationSlider = landscapeTerrainExaggerationSlider;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. Every view here may be missing (the portrait layout has none),
   * so nothing is required.
   */
  public static ActivityMainBinding bind(View rootView) {
    Button landscapeAerisWeatherButton = ViewBindings.findChildViewById(rootView, R.id.landscape_aeris_weather_button);
    ComposeView landscapeBasemapButtonCompose = ViewBindings.findChildViewById(rootView, R.id.landscape_basemap_button_compose);
    Button landscapeCompassModeButton = ViewBindings.findChildViewById(rootView, R.id.landscape_compass_mode_button);
    Button landscapeLocationButton = ViewBindings.findChildViewById(rootView, R.id.landscape_location_button);
    ComposeView landscapeTerrainExaggerationSlider = ViewBindings.findChildViewById(rootView, R.id.landscape_terrain_exaggeration_slider);
    return new ActivityMainBinding((FrameLayout) rootView, landscapeAerisWeatherButton,
        landscapeBasemapButtonCompose, landscapeCompassModeButton, landscapeLocationButton,
        landscapeTerrainExaggerationSlider);
  }
}
