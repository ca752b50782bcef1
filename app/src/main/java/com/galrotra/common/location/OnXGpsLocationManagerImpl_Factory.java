/*
 * Builds OnXGpsLocationManagerImpl objects by joining the arguments each caller passes with two
 * injected dependencies. create() or the constructor stores the providers, get() pairs them with
 * the context and the update spacing, and newInstance() does the construction with all five
 * values.
 */
package com.galrotra.common.location;

import android.content.Context;

import com.galrotra.common.utils.LocationUtils;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Assisted factory delegate: the context and the update spacing are passed on each get(), the
 * other dependencies come from the providers, which are called again on every get().
 */
public final class OnXGpsLocationManagerImpl_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LocationUtils> locationUtilsProvider;

  public OnXGpsLocationManagerImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocationUtils> locationUtilsProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.locationUtilsProvider = locationUtilsProvider;
  }

  /**
   * The distance and time spacing are handed on as given, with no range check.
   */
  public OnXGpsLocationManagerImpl get(Context context, float updateDistanceMeters,
      long updateTimeMillis) {
    // Both providers are read before construction, so a provider that throws means no manager is
    // built.
    return newInstance(context, updateDistanceMeters, updateTimeMillis, ioDispatcherProvider.get(), locationUtilsProvider.get());
  }

  public static OnXGpsLocationManagerImpl_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocationUtils> locationUtilsProvider) {
    return new OnXGpsLocationManagerImpl_Factory(ioDispatcherProvider, locationUtilsProvider);
  }

  public static OnXGpsLocationManagerImpl newInstance(Context context, float updateDistanceMeters,
      long updateTimeMillis, CoroutineDispatcher ioDispatcher, LocationUtils locationUtils) {
    return new OnXGpsLocationManagerImpl(context, updateDistanceMeters, updateTimeMillis, ioDispatcher, locationUtils);
  }
}
