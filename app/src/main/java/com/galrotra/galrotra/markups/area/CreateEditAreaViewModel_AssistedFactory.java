/*
 * Makes CreateEditAreaViewModel objects that need a SavedStateHandle known only at creation time:
 * three dependencies come from held providers, while the handle is passed in to create(). Each
 * create() call resolves the providers anew and builds a fresh view model.
 */
package com.galrotra.galrotra.markups.area;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import javax.inject.Provider;

public final class CreateEditAreaViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<ViewerRepository> viewerRepository;

  private final Provider<MarkupRepository> markupRepository;

  private final Provider<Synchronizer> synchronizer;

  public CreateEditAreaViewModel_AssistedFactory(Provider<ViewerRepository> viewerRepository,
      Provider<MarkupRepository> markupRepository, Provider<Synchronizer> synchronizer) {
    this.viewerRepository = viewerRepository;
    this.markupRepository = markupRepository;
    this.synchronizer = synchronizer;
  }

  @Override
  public CreateEditAreaViewModel create(SavedStateHandle handle) {
    // The handle goes last in the constructor call, after the three values taken from the
    // providers.
    return new CreateEditAreaViewModel(viewerRepository.get(), markupRepository.get(), synchronizer.get(), handle);
  }
}
