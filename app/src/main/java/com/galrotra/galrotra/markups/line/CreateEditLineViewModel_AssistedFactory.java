/*
 * Builds a CreateEditLineViewModel from a caller-supplied SavedStateHandle. It adds a viewer
 * repository, a markup repository and a Synchronizer, each fetched from its provider at the moment
 * create runs.
 */
package com.galrotra.galrotra.markups.line;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import javax.inject.Provider;

public final class CreateEditLineViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<ViewerRepository> viewerRepository;

  private final Provider<MarkupRepository> markupRepository;

  private final Provider<Synchronizer> synchronizer;

  public CreateEditLineViewModel_AssistedFactory(Provider<ViewerRepository> viewerRepository,
      Provider<MarkupRepository> markupRepository, Provider<Synchronizer> synchronizer) {
    this.viewerRepository = viewerRepository;
    this.markupRepository = markupRepository;
    this.synchronizer = synchronizer;
  }

  @Override
  public CreateEditLineViewModel create(SavedStateHandle handle) {
    // The viewer repository comes before the markup repository here, the reverse of the details
    // view models, so the order must match this constructor. The providers are queried again on
    // every call.
    return new CreateEditLineViewModel(viewerRepository.get(), markupRepository.get(), synchronizer.get(), handle);
  }
}
