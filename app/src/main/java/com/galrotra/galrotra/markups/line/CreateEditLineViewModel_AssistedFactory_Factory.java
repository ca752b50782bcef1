/*
 * Dagger Factory that yields a CreateEditLineViewModel_AssistedFactory from providers of a viewer
 * repository, a markup repository and a Synchronizer. The static create stores the three
 * providers, and get calls newInstance to build a fresh assisted factory each time. The providers
 * are handed over unresolved, so no dependency is obtained until the assisted factory creates a
 * view model.
 */
package com.galrotra.galrotra.markups.line;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEditLineViewModel_AssistedFactory_Factory implements Factory<CreateEditLineViewModel_AssistedFactory> {
  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  public CreateEditLineViewModel_AssistedFactory_Factory(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public CreateEditLineViewModel_AssistedFactory get() {
    // Keeps the viewer, markup, synchronizer order that the assisted factory's constructor
    // expects. Swapping the two repository providers would fail to compile, because their generic
    // types differ.
    return newInstance(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }

  public static CreateEditLineViewModel_AssistedFactory_Factory create(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new CreateEditLineViewModel_AssistedFactory_Factory(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }

  /**
   * Plain construction with no caching, so two calls give two distinct assisted factories wrapping
   * the same providers.
   */
  public static CreateEditLineViewModel_AssistedFactory newInstance(
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new CreateEditLineViewModel_AssistedFactory(viewerRepositoryProvider, markupRepositoryProvider, synchronizerProvider);
  }
}
