/*
 * Makes CreateOfflineMapV2ViewModel_AssistedFactory injectable through Dagger. It stores three
 * providers and forwards them unresolved to each assisted factory it builds. Repository lookup is
 * thus delayed until that factory's create method runs with a SavedStateHandle.
 */
package com.galrotra.galrotra.offline.create;

import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.offline.OfflineMapsRepository;
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOfflineMapV2ViewModel_AssistedFactory_Factory implements Factory<CreateOfflineMapV2ViewModel_AssistedFactory> {
  private final Provider<OfflineMapsRepository> offlineMapsRepositoryProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider;

  public CreateOfflineMapV2ViewModel_AssistedFactory_Factory(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider) {
    this.offlineMapsRepositoryProvider = offlineMapsRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.tilestoreSyncRepositoryProvider = tilestoreSyncRepositoryProvider;
  }

  @Override
  public CreateOfflineMapV2ViewModel_AssistedFactory get() {
    // The providers themselves, not their values, are handed on, so this call resolves nothing and
    // returns a new assisted factory each time.
    return newInstance(offlineMapsRepositoryProvider, mapRepositoryProvider, tilestoreSyncRepositoryProvider);
  }

  public static CreateOfflineMapV2ViewModel_AssistedFactory_Factory create(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider) {
    // Static entry point that wraps the providers in a new factory instance without caching.
    return new CreateOfflineMapV2ViewModel_AssistedFactory_Factory(offlineMapsRepositoryProvider, mapRepositoryProvider, tilestoreSyncRepositoryProvider);
  }

  public static CreateOfflineMapV2ViewModel_AssistedFactory newInstance(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<TilestoreSyncRepository> tilestoreSyncRepositoryProvider) {
    // Lets callers holding providers build the assisted factory directly, bypassing the factory
    // instance.
    return new CreateOfflineMapV2ViewModel_AssistedFactory(offlineMapsRepositoryProvider, mapRepositoryProvider, tilestoreSyncRepositoryProvider);
  }
}
