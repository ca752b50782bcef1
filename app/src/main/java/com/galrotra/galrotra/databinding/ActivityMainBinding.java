/*
 * Binds the main activity's layout to typed fields: inflate builds the view tree and bind finds
 * each child by id. The three containers must exist, or bind throws with the missing view's
 * resource name. The landscape controls and the side drawer are looked up without a check and stay
 * null where the inflated layout lacks them, so each of those six fields needs a null check before
 * use.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * The main activity's layout: the map, the bottom navigation and the screens opened over them. The
 * landscape buttons are only in its landscape configuration, so they are null in portrait.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout's root, which getRoot returns; bind requires it to be a FrameLayout.
   */
  private final FrameLayout rootView;

  public final FrameLayout mainBottomNavigationContainer;

  public final FrameLayout mainFragmentContainer;

  public final FrameLayout mainMapContainer;

  /**
   * Null when the current configuration's layout has no such view, as with the other nullable
   * fields below.
   */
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

  @Nullable
  public final DrawerLayout sideDrawerLayout;

  private ActivityMainBinding(FrameLayout rootView, FrameLayout mainBottomNavigationContainer,
      FrameLayout mainFragmentContainer, FrameLayout mainMapContainer,
      @Nullable Button landscapeAerisWeatherButton,
      @Nullable ComposeView landscapeBasemapButtonCompose, @Nullable Button landscapeCompassModeButton,
      @Nullable Button landscapeLocationButton, @Nullable ComposeView landscapeTerrainExaggerationSlider,
      @Nullable DrawerLayout sideDrawerLayout) {
    this.rootView = rootView;
    this.mainBottomNavigationContainer = mainBottomNavigationContainer;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainMapContainer = mainMapContainer;
    this.landscapeAerisWeatherButton = landscapeAerisWeatherButton;
    this.landscapeBasemapButtonCompose = landscapeBasemapButtonCompose;
    this.landscapeCompassModeButton = landscapeCompassModeButton;
    this.landscapeLocationButton = landscapeLocationButton;
    this.landscapeTerrainExaggerationSlider = landscapeTerrainExaggerationSlider;
    this.sideDrawerLayout = sideDrawerLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for it, but attaching waits
    // for addView; with attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. The containers are required; the landscape buttons may be
   * missing (the portrait layout has none), and so may the side drawer, which no layout has yet.
   */
  public static ActivityMainBinding bind(View rootView) {
    // id is reused by each required lookup so the thrown message names the view that was missing,
    // e.g. main_fragment_container when only that one is absent; the checks run in order, so the
    // first missing container is the one reported.
    int id = R.id.main_bottom_navigation_container;
    FrameLayout mainBottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
    if (mainBottomNavigationContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.main_fragment_container;
    FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (mainFragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.main_map_container;
    FrameLayout mainMapContainer = ViewBindings.findChildViewById(rootView, id);
    if (mainMapContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // These lookups have no null check, so a missing view leaves its field null instead of failing
    // the bind.
    Button landscapeAerisWeatherButton = ViewBindings.findChildViewById(rootView, R.id.landscape_aeris_weather_button);
    ComposeView landscapeBasemapButtonCompose = ViewBindings.findChildViewById(rootView, R.id.landscape_basemap_button_compose);
    Button landscapeCompassModeButton = ViewBindings.findChildViewById(rootView, R.id.landscape_compass_mode_button);
    Button landscapeLocationButton = ViewBindings.findChildViewById(rootView, R.id.landscape_location_button);
    ComposeView landscapeTerrainExaggerationSlider = ViewBindings.findChildViewById(rootView, R.id.landscape_terrain_exaggeration_slider);
    DrawerLayout sideDrawerLayout = ViewBindings.findChildViewById(rootView, R.id.side_drawer_layout);
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ActivityMainBinding((FrameLayout) rootView, mainBottomNavigationContainer,
        mainFragmentContainer, mainMapContainer, landscapeAerisWeatherButton,
        landscapeBasemapButtonCompose, landscapeCompassModeButton, landscapeLocationButton,
        landscapeTerrainExaggerationSlider, sideDrawerLayout);
  }
}
