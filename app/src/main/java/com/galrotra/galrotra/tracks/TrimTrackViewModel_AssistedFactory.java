/*
 * Creates TrimTrackViewModel objects by pairing a caller-supplied SavedStateHandle with a
 * MarkupRepository and a Synchronizer obtained from providers stored at construction.
 */
package com.galrotra.galrotra.tracks;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import javax.inject.Provider;

public final class TrimTrackViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<MarkupRepository> markupRepository;

  private final Provider<Synchronizer> synchronizer;

  public TrimTrackViewModel_AssistedFactory(Provider<MarkupRepository> markupRepository,
      Provider<Synchronizer> synchronizer) {
    this.markupRepository = markupRepository;
    this.synchronizer = synchronizer;
  }

  @Override
  public TrimTrackViewModel create(SavedStateHandle handle) {
    // Providers are resolved on every create, so two view models get the same repository only if
    // the provider returns one shared instance.
    return new TrimTrackViewModel(markupRepository.get(), synchronizer.get(), handle);
  }
}
