/*
 * Builds ToolbarViewModel instances for the dependency injector. get() takes an
 * OfflineMapsRepository from the stored provider and passes it to newInstance, while create wraps
 * a provider in a reusable factory.
 */
package com.galrotra.galrotra.toolbar;

import com.galrotra.galrotra.offline.OfflineMapsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolbarViewModel_Factory implements Factory<ToolbarViewModel> {
  private final Provider<OfflineMapsRepository> offlineMapsRepositoryProvider;

  public ToolbarViewModel_Factory(Provider<OfflineMapsRepository> offlineMapsRepositoryProvider) {
    this.offlineMapsRepositoryProvider = offlineMapsRepositoryProvider;
  }

  @Override
  public ToolbarViewModel get() {
    // The repository is fetched on every call, not in the constructor, so the supplied provider
    // decides whether view models share one repository.
    return newInstance(offlineMapsRepositoryProvider.get());
  }

  public static ToolbarViewModel_Factory create(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider) {
    return new ToolbarViewModel_Factory(offlineMapsRepositoryProvider);
  }

  public static ToolbarViewModel newInstance(OfflineMapsRepository offlineMapsRepository) {
    return new ToolbarViewModel(offlineMapsRepository);
  }
}
