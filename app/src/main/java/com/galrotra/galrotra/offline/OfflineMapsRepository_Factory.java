/*
 * Creates OfflineMapsRepository instances for Dagger from a stored ViewerRepository provider.
 * Unlike a holder-based factory, create returns a new factory on each call.
 */
package com.galrotra.galrotra.offline;

import com.galrotra.galrotra.account.ViewerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineMapsRepository_Factory implements Factory<OfflineMapsRepository> {
  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public OfflineMapsRepository_Factory(Provider<ViewerRepository> viewerRepositoryProvider) {
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public OfflineMapsRepository get() {
    // The provider is resolved on every get, so each call wraps whatever ViewerRepository it
    // returns at that moment in a new repository.
    return newInstance(viewerRepositoryProvider.get());
  }

  public static OfflineMapsRepository_Factory create(
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new OfflineMapsRepository_Factory(viewerRepositoryProvider);
  }

  public static OfflineMapsRepository newInstance(ViewerRepository viewerRepository) {
    return new OfflineMapsRepository(viewerRepository);
  }
}
