/*
 * Dagger Factory that yields a CreateEditRouteViewModel_AssistedFactory. The static create
 * captures the providers of the viewer repository, markup repository and Synchronizer, and every
 * get builds a new assisted factory through newInstance. The providers pass through without being
 * resolved, so the actual dependencies are fetched only when the assisted factory's create makes a
 * route view model.
 */
package com.galrotra.galrotra.markups.route;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEditRouteViewModel_AssistedFactory_Factory implements Factory<CreateEditRouteViewModel_AssistedFactory> {
  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  public CreateEditRouteViewModel_AssistedFactory_Factory(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public CreateEditRouteViewModel_AssistedFactory get() {
    // Hands over the providers rather than their values, in the order the assisted factory's
    // constructor declares.
    return newInstance(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }

  public static CreateEditRouteViewModel_AssistedFactory_Factory create(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new CreateEditRouteViewModel_AssistedFactory_Factory(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }

  /**
   * Calls the constructor directly with no caching, so each call returns a separate assisted
   * factory holding the same three providers.
   */
  public static CreateEditRouteViewModel_AssistedFactory newInstance(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new CreateEditRouteViewModel_AssistedFactory(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }
}
