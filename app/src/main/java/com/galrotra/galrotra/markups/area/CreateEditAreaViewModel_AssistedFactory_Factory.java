/*
 * Supplies CreateEditAreaViewModel_AssistedFactory instances to Dagger. Unlike the other factories
 * here, get() does not call the providers; it passes the Provider objects themselves to
 * newInstance, so the assisted factory can resolve the repositories and synchronizer later, each
 * time it builds a view model. The factory keeps only these three providers and no other state.
 */
package com.galrotra.galrotra.markups.area;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEditAreaViewModel_AssistedFactory_Factory implements Factory<CreateEditAreaViewModel_AssistedFactory> {
  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  public CreateEditAreaViewModel_AssistedFactory_Factory(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public CreateEditAreaViewModel_AssistedFactory get() {
    // Passing providers rather than their values defers resolution until the assisted factory's
    // create(SavedStateHandle) runs.
    return newInstance(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }

  public static CreateEditAreaViewModel_AssistedFactory_Factory create(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new CreateEditAreaViewModel_AssistedFactory_Factory(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }

  /**
   * Takes Provider parameters, unlike the newInstance methods that take resolved values, because
   * the assisted factory's constructor stores providers.
   */
  public static CreateEditAreaViewModel_AssistedFactory newInstance(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new CreateEditAreaViewModel_AssistedFactory(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }
}
