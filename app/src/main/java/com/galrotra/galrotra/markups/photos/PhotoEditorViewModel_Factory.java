/*
 * Dagger Factory for PhotoEditorViewModel, whose only dependency is a ConnectivityRepository. No
 * SavedStateHandle is involved, so get builds the view model directly through newInstance rather
 * than through an assisted factory.
 */
package com.galrotra.galrotra.markups.photos;

import com.galrotra.galrotra.connectivity.ConnectivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoEditorViewModel_Factory implements Factory<PhotoEditorViewModel> {
  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  public PhotoEditorViewModel_Factory(
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
  }

  @Override
  public PhotoEditorViewModel get() {
    // Resolves the provider on each get, so every call yields a new view model holding whatever
    // repository the provider returns.
    return newInstance(connectivityRepositoryProvider.get());
  }

  public static PhotoEditorViewModel_Factory create(
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    return new PhotoEditorViewModel_Factory(connectivityRepositoryProvider);
  }

  public static PhotoEditorViewModel newInstance(ConnectivityRepository connectivityRepository) {
    return new PhotoEditorViewModel(connectivityRepository);
  }
}
