/*
 * Builds MapViewModel objects: get() fetches a MarkupRepository and a SplitSDKProvider from the
 * two stored providers and hands them in that order to newInstance, which calls the constructor.
 * create() and the constructor only store the providers, so nothing is resolved until get() runs.
 */
package com.galrotra.galrotra.map;

import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.split.SplitSDKProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<SplitSDKProvider> splitSDKProvider;

  public MapViewModel_Factory(Provider<MarkupRepository> markupRepositoryProvider,
      Provider<SplitSDKProvider> splitSDKProvider) {
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.splitSDKProvider = splitSDKProvider;
  }

  @Override
  public MapViewModel get() {
    // Each call constructs a fresh view model from whatever the providers return at that moment.
    return newInstance(markupRepositoryProvider.get(), splitSDKProvider.get());
  }

  public static MapViewModel_Factory create(Provider<MarkupRepository> markupRepositoryProvider,
      Provider<SplitSDKProvider> splitSDKProvider) {
    return new MapViewModel_Factory(markupRepositoryProvider, splitSDKProvider);
  }

  public static MapViewModel newInstance(MarkupRepository markupRepository,
      SplitSDKProvider splitSDK) {
    return new MapViewModel(markupRepository, splitSDK);
  }
}
