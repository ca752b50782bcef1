/*
 * Creates CreateOfflineMapViewModel instances for Dagger from a single TilestoreSyncRepository
 * provider, which is stored at construction and resolved on each get.
 */
package com.galrotra.galrotra.offline.create;

import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOfflineMapViewModel_Factory implements Factory<CreateOfflineMapViewModel> {
  private final Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider;

  public CreateOfflineMapViewModel_Factory(
      Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider) {
    this.tilestoreSyncRepositoryProvider = tilestoreSyncRepositoryProvider;
  }

  @Override
  public CreateOfflineMapViewModel get() {
    // Each call looks up the repository again and builds a new view model around it.
    return newInstance(tilestoreSyncRepositoryProvider.get());
  }

  public static CreateOfflineMapViewModel_Factory create(
      Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider) {
    return new CreateOfflineMapViewModel_Factory(tilestoreSyncRepositoryProvider);
  }

  public static CreateOfflineMapViewModel newInstance(
      TilestoreSyncRepository tilestoreSyncRepository) {
    return new CreateOfflineMapViewModel(tilestoreSyncRepository);
  }
}
