/*
 * Holds typed references to the views of the bottom_sheet_weather_forecast layout: two
 * RecyclerViews for days and hours, and four MaterialTextViews for precipitation, prediction, its
 * definition and pressure. The only entry points are the three-argument inflate and bind. inflate
 * creates the root and passes it to bind, which searches below the root for each child in a fixed
 * order. The first child that is absent ends the search with a NullPointerException naming its id;
 * otherwise the root, cast to ConstraintLayout, and the six children become the final fields.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class BottomSheetWeatherForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the days list. bind only checks that it exists; the adapter and layout manager are left
   * for the caller to attach.
   */
  @NonNull
  public final RecyclerView bottomSheetWeatherDays;

  /**
   * Holds the hours list, also returned without any adapter.
   */
  @NonNull
  public final RecyclerView bottomSheetWeatherHours;

  @NonNull
  public final MaterialTextView bottomSheetWeatherPrecip;

  @NonNull
  public final MaterialTextView bottomSheetWeatherPrediction;

  /**
   * Must have its own id, distinct from bottom_sheet_weather_prediction, or bind fails on this
   * lookup.
   */
  @NonNull
  public final MaterialTextView bottomSheetWeatherPredictionDefinition;

  @NonNull
  public final MaterialTextView bottomSheetWeatherPressure;

  private BottomSheetWeatherForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomSheetWeatherDays, @NonNull RecyclerView bottomSheetWeatherHours,
      @NonNull MaterialTextView bottomSheetWeatherPrecip,
      @NonNull MaterialTextView bottomSheetWeatherPrediction,
      @NonNull MaterialTextView bottomSheetWeatherPredictionDefinition,
      @NonNull MaterialTextView bottomSheetWeatherPressure) {
    this.rootView = rootView;
    this.bottomSheetWeatherDays = bottomSheetWeatherDays;
    this.bottomSheetWeatherHours = bottomSheetWeatherHours;
    this.bottomSheetWeatherPrecip = bottomSheetWeatherPrecip;
    this.bottomSheetWeatherPrediction = bottomSheetWeatherPrediction;
    this.bottomSheetWeatherPredictionDefinition = bottomSheetWeatherPredictionDefinition;
    this.bottomSheetWeatherPressure = bottomSheetWeatherPressure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the activity bindings, this class has no one-argument overload, so every caller
   * supplies parent and attachToParent. The parent may be null only when attachToParent is false,
   * since addView is called on it.
   */
  @NonNull
  public static BottomSheetWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is this layout's root; the parent only contributes
    // layout params, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.bottom_sheet_weather_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWeatherForecastBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.bottom_sheet_weather_days;
      // findChildViewById searches the root's descendants but not the root itself, so none of
      // these ids can match the root view.
      RecyclerView bottomSheetWeatherDays = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWeatherDays == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_weather_hours;
      RecyclerView bottomSheetWeatherHours = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWeatherHours == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_weather_precip;
      MaterialTextView bottomSheetWeatherPrecip = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWeatherPrecip == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_weather_prediction;
      MaterialTextView bottomSheetWeatherPrediction = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWeatherPrediction == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_weather_prediction_definition;
      MaterialTextView bottomSheetWeatherPredictionDefinition = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWeatherPredictionDefinition == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_weather_pressure;
      MaterialTextView bottomSheetWeatherPressure = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWeatherPressure == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new BottomSheetWeatherForecastBinding((ConstraintLayout) rootView,
          bottomSheetWeatherDays, bottomSheetWeatherHours, bottomSheetWeatherPrecip,
          bottomSheetWeatherPrediction, bottomSheetWeatherPredictionDefinition,
          bottomSheetWeatherPressure);
    }
    // Builds the message from the id that failed. A missing pressure text yields a name ending in
    // id/bottom_sheet_weather_pressure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
