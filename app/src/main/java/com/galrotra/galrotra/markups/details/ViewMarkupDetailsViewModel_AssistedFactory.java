/*
 * Builds a ViewMarkupDetailsViewModel from two sources: a SavedStateHandle supplied by the caller,
 * and four dependencies resolved from their providers when create runs. The four are the markup
 * and viewer repositories, a Synchronizer and a SplitSDKProvider.
 */
package com.galrotra.galrotra.markups.details;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.sync.Synchronizer;

import javax.inject.Provider;

public final class ViewMarkupDetailsViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<MarkupRepository> markupRepository;

  private final Provider<ViewerRepository> viewerRepository;

  private final Provider<Synchronizer> synchronizer;

  private final Provider<SplitSDKProvider> splitSDKProvider;

  public ViewMarkupDetailsViewModel_AssistedFactory(Provider<MarkupRepository> markupRepository,
      Provider<ViewerRepository> viewerRepository, Provider<Synchronizer> synchronizer,
      Provider<SplitSDKProvider> splitSDKProvider) {
    this.markupRepository = markupRepository;
    this.viewerRepository = viewerRepository;
    this.synchronizer = synchronizer;
    this.splitSDKProvider = splitSDKProvider;
  }

  @Override
  public ViewMarkupDetailsViewModel create(SavedStateHandle handle) {
    // The argument order must match the ViewMarkupDetailsViewModel constructor: markup repository,
    // viewer repository, synchronizer, split provider, then the handle. The providers are queried
    // again on every call, so their bindings decide whether instances are shared.
    return new ViewMarkupDetailsViewModel(markupRepository.get(), viewerRepository.get(), synchronizer.get(), splitSDKProvider.get(), handle);
  }
}
