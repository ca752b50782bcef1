/*
 * Binds the weather query layout, a FrameLayout holding one RecyclerView, to a typed field.
 * inflate builds the views, and bind looks up the list and throws with its resource name when it
 * is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.fragment_map_query_weather: the weather forecast's list.
 */
public final class FragmentMapQueryWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mapQueryWeatherContainer;

  private FragmentMapQueryWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mapQueryWeatherContainer) {
    this.rootView = rootView;
    this.mapQueryWeatherContainer = mapQueryWeatherContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapQueryWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapQueryWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params for it without attaching it; addView
    // attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_query_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapQueryWeatherBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labelled block only serves to reach the shared throw with
    // id set to map_query_weather_container.
    missingId: {
      id = R.id.map_query_weather_container;
      RecyclerView mapQueryWeatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapQueryWeatherContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new FragmentMapQueryWeatherBinding((FrameLayout) rootView, mapQueryWeatherContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
