/*
 * Builds a MarkupDetailsViewModel from two sources: a SavedStateHandle supplied when create is
 * called, and a markup repository and a viewer repository drawn from injected providers.
 */
package com.galrotra.galrotra.markups.details;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.markups.MarkupRepository;

import javax.inject.Provider;

public final class MarkupDetailsViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<MarkupRepository> markupRepository;

  private final Provider<ViewerRepository> viewerRepository;

  public MarkupDetailsViewModel_AssistedFactory(Provider<MarkupRepository> markupRepository,
      Provider<ViewerRepository> viewerRepository) {
    this.markupRepository = markupRepository;
    this.viewerRepository = viewerRepository;
  }

  @Override
  public MarkupDetailsViewModel create(SavedStateHandle handle) {
    // Each call asks both providers again, so whether view models share a repository instance
    // depends on how those providers were bound.
    return new MarkupDetailsViewModel(markupRepository.get(), viewerRepository.get(), handle);
  }
}
