/*
 * Builds CreateOfflineMapV2ViewModel instances that need a SavedStateHandle supplied when the view
 * model is created. The handle is combined with the offline maps, map and tilestore sync
 * repositories, which are drawn from stored providers on each create call.
 */
package com.galrotra.galrotra.offline.create;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.offline.OfflineMapsRepository;
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository;

import javax.inject.Provider;

public final class CreateOfflineMapV2ViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<OfflineMapsRepository> offlineMapsRepository;

  private final Provider<MapRepository> mapRepository;

  private final Provider<TilestoreSyncRepository> tilestoreSyncRepository;

  public CreateOfflineMapV2ViewModel_AssistedFactory(
      Provider<OfflineMapsRepository> offlineMapsRepository,
      Provider<MapRepository> mapRepository,
      Provider<TilestoreSyncRepository> tilestoreSyncRepository) {
    this.offlineMapsRepository = offlineMapsRepository;
    this.mapRepository = mapRepository;
    this.tilestoreSyncRepository = tilestoreSyncRepository;
  }

  @Override
  public CreateOfflineMapV2ViewModel create(SavedStateHandle handle) {
    // All three providers are resolved fresh here and passed with the handle to the constructor;
    // the handle must come from the caller, since no provider is available for it.
    return new CreateOfflineMapV2ViewModel(offlineMapsRepository.get(), mapRepository.get(), tilestoreSyncRepository.get(), handle);
  }
}
