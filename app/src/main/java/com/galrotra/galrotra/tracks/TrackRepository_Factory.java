/*
 * Builds TrackRepository objects from a ViewerRepository. get() resolves the provider each time
 * and delegates to newInstance, so every call constructs a separate TrackRepository.
 */
package com.galrotra.galrotra.tracks;

import com.galrotra.galrotra.account.ViewerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackRepository_Factory implements Factory<TrackRepository> {
  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public TrackRepository_Factory(Provider<ViewerRepository> viewerRepositoryProvider) {
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public TrackRepository get() {
    // Whatever the provider returns, null included, goes straight to the constructor with no check
    // at this point.
    return newInstance(viewerRepositoryProvider.get());
  }

  public static TrackRepository_Factory create(
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new TrackRepository_Factory(viewerRepositoryProvider);
  }

  public static TrackRepository newInstance(ViewerRepository viewerRepository) {
    return new TrackRepository(viewerRepository);
  }
}
