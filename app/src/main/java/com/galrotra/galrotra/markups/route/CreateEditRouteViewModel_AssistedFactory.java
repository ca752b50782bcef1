/*
 * Builds a CreateEditRouteViewModel from the SavedStateHandle passed to create. It adds a viewer
 * repository, a markup repository and a Synchronizer, each obtained from its provider at that
 * moment.
 */
package com.galrotra.galrotra.markups.route;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import javax.inject.Provider;

public final class CreateEditRouteViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<ViewerRepository> viewerRepository;

  private final Provider<MarkupRepository> markupRepository;

  private final Provider<Synchronizer> synchronizer;

  public CreateEditRouteViewModel_AssistedFactory(Provider<ViewerRepository> viewerRepository,
      Provider<MarkupRepository> markupRepository, Provider<Synchronizer> synchronizer) {
    this.viewerRepository = viewerRepository;
    this.markupRepository = markupRepository;
    this.synchronizer = synchronizer;
  }

  @Override
  public CreateEditRouteViewModel create(SavedStateHandle handle) {
    // The order follows this constructor: viewer repository, markup repository, synchronizer, then
    // the handle. Since the providers are asked on every call, whether instances are shared
    // depends on their bindings.
    return new CreateEditRouteViewModel(viewerRepository.get(), markupRepository.get(), synchronizer.get(), handle);
  }
}
