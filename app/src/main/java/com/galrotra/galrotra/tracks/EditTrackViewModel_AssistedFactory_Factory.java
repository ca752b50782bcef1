/*
 * Supplies EditTrackViewModel_AssistedFactory instances to the injector. Unlike the plain
 * view-model factories, it passes on the providers themselves rather than values fetched from
 * them. No repository or synchronizer is resolved until the resulting factory's create runs with a
 * SavedStateHandle.
 */
package com.galrotra.galrotra.tracks;

import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTrackViewModel_AssistedFactory_Factory implements Factory<EditTrackViewModel_AssistedFactory> {
  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  public EditTrackViewModel_AssistedFactory_Factory(Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public EditTrackViewModel_AssistedFactory get() {
    // Each get returns a new assisted factory that shares the same two providers.
    return newInstance(markupRepositoryProvider, synchronizerProvider);
  }

  public static EditTrackViewModel_AssistedFactory_Factory create(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new EditTrackViewModel_AssistedFactory_Factory(markupRepositoryProvider, synchronizerProvider);
  }

  /**
   * Takes providers rather than instances because the assisted factory must put off fetching them
   * until a handle is available.
   */
  public static EditTrackViewModel_AssistedFactory newInstance(
      Provider<MarkupRepository> markupRepositoryProvider, Provider<Synchronizer> synchronizerProvider) {
    return new EditTrackViewModel_AssistedFactory(markupRepositoryProvider, synchronizerProvider);
  }
}
