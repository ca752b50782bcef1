/*
 * Dagger Factory that yields a ViewMarkupDetailsViewModel_AssistedFactory holding four providers.
 * The static create builds this factory once from those providers, and get then calls newInstance
 * to make a new assisted factory each time. None of the providers is resolved here, so the
 * repositories, the synchronizer and the split provider are obtained only when the assisted
 * factory creates a view model.
 */
package com.galrotra.galrotra.markups.details;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewMarkupDetailsViewModel_AssistedFactory_Factory implements Factory<ViewMarkupDetailsViewModel_AssistedFactory> {
  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  private final Provider<SplitSDKProvider> splitSDKProvider;

  public ViewMarkupDetailsViewModel_AssistedFactory_Factory(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider, Provider<SplitSDKProvider> splitSDKProvider) {
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
    this.splitSDKProvider = splitSDKProvider;
  }

  @Override
  public ViewMarkupDetailsViewModel_AssistedFactory get() {
    // Returns a new assisted factory on every call, since newInstance always invokes the
    // constructor and nothing here caches the result.
    return newInstance(markupRepositoryProvider, viewerRepositoryProvider, synchronizerProvider, splitSDKProvider);
  }

  public static ViewMarkupDetailsViewModel_AssistedFactory_Factory create(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider, Provider<SplitSDKProvider> splitSDKProvider) {
    return new ViewMarkupDetailsViewModel_AssistedFactory_Factory(markupRepositoryProvider, viewerRepositoryProvider, synchronizerProvider, splitSDKProvider);
  }

  /**
   * Takes the four providers in the order the assisted factory's constructor declares them and
   * forwards them unchanged.
   */
  public static ViewMarkupDetailsViewModel_AssistedFactory newInstance(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider, Provider<SplitSDKProvider> splitSDKProvider) {
    return new ViewMarkupDetailsViewModel_AssistedFactory(markupRepositoryProvider, viewerRepositoryProvider, synchronizerProvider, splitSDKProvider);
  }
}
