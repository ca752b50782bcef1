/*
 * Builds EditOfflineMapV2ViewModel instances from a SavedStateHandle passed in at creation time
 * and an OfflineMapsRepository taken from a Provider.
 */
package com.galrotra.galrotra.offline.edit;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.offline.OfflineMapsRepository;

import javax.inject.Provider;

public final class EditOfflineMapV2ViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<OfflineMapsRepository> offlineMapsRepository;

  public EditOfflineMapV2ViewModel_AssistedFactory(Provider<OfflineMapsRepository> offlineMapsRepository) {
    this.offlineMapsRepository = offlineMapsRepository;
  }

  /**
   * The provider is read on every create, so the repository is looked up for each new ViewModel,
   * not once when this factory is built.
   */
  @Override
  public EditOfflineMapV2ViewModel create(SavedStateHandle handle) {
    return new EditOfflineMapV2ViewModel(offlineMapsRepository.get(), handle);
  }
}
