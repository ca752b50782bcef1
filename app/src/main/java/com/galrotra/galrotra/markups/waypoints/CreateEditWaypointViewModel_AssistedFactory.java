/*
 * Builds CreateEditWaypointViewModel instances that need a SavedStateHandle known only when the
 * view model is made, and combines it with dependencies from injected providers. The factory keeps
 * providers rather than resolved objects, so each create call looks the dependencies up again.
 */
package com.galrotra.galrotra.markups.waypoints;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import javax.inject.Provider;

public final class CreateEditWaypointViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<MarkupRepository> markupRepository;

  private final Provider<Synchronizer> synchronizer;

  private final Provider<ViewerRepository> viewerRepository;

  private final Provider<Context> appContext;

  public CreateEditWaypointViewModel_AssistedFactory(Provider<MarkupRepository> markupRepository,
      Provider<Synchronizer> synchronizer, Provider<ViewerRepository> viewerRepository,
      Provider<Context> appContext) {
    this.markupRepository = markupRepository;
    this.synchronizer = synchronizer;
    this.viewerRepository = viewerRepository;
    this.appContext = appContext;
  }

  @Override
  public CreateEditWaypointViewModel create(SavedStateHandle handle) {
    // Each provider is asked for its value on this call, so the view model gets whatever that
    // provider's scoping yields; the handle passes through unchanged.
    return new CreateEditWaypointViewModel(markupRepository.get(), synchronizer.get(), viewerRepository.get(), handle, appContext.get());
  }
}
