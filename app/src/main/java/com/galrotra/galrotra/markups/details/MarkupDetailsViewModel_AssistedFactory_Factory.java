/*
 * Dagger Factory that yields a MarkupDetailsViewModel_AssistedFactory built from two repository
 * providers. The static create only stores the providers, and get goes through newInstance to make
 * a new assisted factory on every call. The providers are passed on unresolved, so no repository
 * is fetched until the assisted factory creates a view model.
 */
package com.galrotra.galrotra.markups.details;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkupDetailsViewModel_AssistedFactory_Factory implements Factory<MarkupDetailsViewModel_AssistedFactory> {
  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public MarkupDetailsViewModel_AssistedFactory_Factory(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public MarkupDetailsViewModel_AssistedFactory get() {
    // Passes the providers themselves rather than their values, so no repository is obtained at
    // this point.
    return newInstance(markupRepositoryProvider, viewerRepositoryProvider);
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get runs.
   */
  public static MarkupDetailsViewModel_AssistedFactory_Factory create(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new MarkupDetailsViewModel_AssistedFactory_Factory(markupRepositoryProvider, viewerRepositoryProvider);
  }

  public static MarkupDetailsViewModel_AssistedFactory newInstance(
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new MarkupDetailsViewModel_AssistedFactory(markupRepositoryProvider, viewerRepositoryProvider);
  }
}
