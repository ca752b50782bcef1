/*
 * Makes CreateEditWaypointViewModel_AssistedFactory injectable through Dagger. It keeps the four
 * providers it receives and hands the providers themselves, not their values, to each new assisted
 * factory. Dependency lookup is therefore postponed until that factory's create method runs with a
 * SavedStateHandle.
 */
package com.galrotra.galrotra.markups.waypoints;

import android.content.Context;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEditWaypointViewModel_AssistedFactory_Factory implements Factory<CreateEditWaypointViewModel_AssistedFactory> {
  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public CreateEditWaypointViewModel_AssistedFactory_Factory(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider,
      Provider<ViewerRepository> viewerRepositoryProvider, Provider<Context> appContextProvider) {
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CreateEditWaypointViewModel_AssistedFactory get() {
    // The providers are passed through, not called, so nothing is resolved here, and every call
    // returns a new assisted factory.
    return newInstance(markupRepositoryProvider, synchronizerProvider, viewerRepositoryProvider, appContextProvider);
  }

  public static CreateEditWaypointViewModel_AssistedFactory_Factory create(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider,
      Provider<ViewerRepository> viewerRepositoryProvider, Provider<Context> appContextProvider) {
    // Wraps the given providers in a new factory; nothing is cached, so each call yields a
    // distinct object.
    return new CreateEditWaypointViewModel_AssistedFactory_Factory(markupRepositoryProvider, synchronizerProvider, viewerRepositoryProvider, appContextProvider);
  }

  public static CreateEditWaypointViewModel_AssistedFactory newInstance(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider,
      Provider<ViewerRepository> viewerRepositoryProvider, Provider<Context> appContextProvider) {
    // Builds the assisted factory directly for callers that already hold the providers, bypassing
    // the factory instance.
    return new CreateEditWaypointViewModel_AssistedFactory(markupRepositoryProvider, synchronizerProvider, viewerRepositoryProvider, appContextProvider);
  }
}
