/*
 * Supplies EditOfflineMapV2ViewModel_AssistedFactory objects through Dagger's Factory interface,
 * passing the repository Provider along without calling it. get and newInstance both end in the
 * assisted factory's constructor, while create builds this factory around the provider.
 */
package com.galrotra.galrotra.offline.edit;

import com.galrotra.galrotra.offline.OfflineMapsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditOfflineMapV2ViewModel_AssistedFactory_Factory implements Factory<EditOfflineMapV2ViewModel_AssistedFactory> {
  private final Provider<OfflineMapsRepository> offlineMapsRepositoryProvider;

  public EditOfflineMapV2ViewModel_AssistedFactory_Factory(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider) {
    this.offlineMapsRepositoryProvider = offlineMapsRepositoryProvider;
  }

  /**
   * get hands over the Provider itself rather than a resolved repository, so the repository is not
   * obtained until the assisted factory's create runs.
   */
  @Override
  public EditOfflineMapV2ViewModel_AssistedFactory get() {
    return newInstance(offlineMapsRepositoryProvider);
  }

  public static EditOfflineMapV2ViewModel_AssistedFactory_Factory create(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider) {
    return new EditOfflineMapV2ViewModel_AssistedFactory_Factory(offlineMapsRepositoryProvider);
  }

  public static EditOfflineMapV2ViewModel_AssistedFactory newInstance(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider) {
    return new EditOfflineMapV2ViewModel_AssistedFactory(offlineMapsRepositoryProvider);
  }
}
