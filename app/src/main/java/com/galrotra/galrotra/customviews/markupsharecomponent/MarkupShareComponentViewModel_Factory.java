/*
 * Assembles MarkupShareComponentViewModel objects for Dagger from five providers: connectivity,
 * viewer and markup repositories, a Synchronizer and an application Context. The constructor and
 * create() only store the providers, so nothing is resolved until get(). get() fetches one value
 * from each provider and forwards them to newInstance, which calls the view model constructor.
 * newInstance can also be called directly when the dependencies are already in hand.
 */
package com.galrotra.galrotra.customviews.markupsharecomponent;

import android.content.Context;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.connectivity.ConnectivityRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkupShareComponentViewModel_Factory implements Factory<MarkupShareComponentViewModel> {
  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  /**
   * Supplies the Context that becomes the view model's appContext argument, which is the last
   * constructor parameter.
   */
  private final Provider<Context> appContextProvider;

  public MarkupShareComponentViewModel_Factory(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider, Provider<Context> appContextProvider) {
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MarkupShareComponentViewModel get() {
    // Each provider is asked once per call, in the order of the view model's constructor
    // parameters, and every call yields a fresh view model.
    return newInstance(connectivityRepositoryProvider.get(), viewerRepositoryProvider.get(), markupRepositoryProvider.get(), synchronizerProvider.get(), appContextProvider.get());
  }

  public static MarkupShareComponentViewModel_Factory create(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider, Provider<Context> appContextProvider) {
    return new MarkupShareComponentViewModel_Factory(connectivityRepositoryProvider, viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider, appContextProvider);
  }

  /**
   * Bypasses the providers, so the caller must already hold all five dependencies. The argument
   * order mirrors the view model constructor.
   */
  public static MarkupShareComponentViewModel newInstance(
      ConnectivityRepository connectivityRepository, ViewerRepository viewerRepository,
      MarkupRepository markupRepository, Synchronizer synchronizer, Context appContext) {
    return new MarkupShareComponentViewModel(connectivityRepository, viewerRepository, markupRepository, synchronizer, appContext);
  }
}
