/*
 * Produces SaveTrackViewModel objects for the injector. Each get() reads a TrackRepository and a
 * MarkupRepository from two providers and passes them to newInstance, the only place the
 * constructor is called. create is a static shorthand that wraps the two providers in a factory.
 */
package com.galrotra.galrotra.tracks;

import com.galrotra.galrotra.markups.MarkupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveTrackViewModel_Factory implements Factory<SaveTrackViewModel> {
  private final Provider<TrackRepository> trackRepositoryProvider;

  private final Provider<MarkupRepository> markupRepositoryProvider;

  public SaveTrackViewModel_Factory(Provider<TrackRepository> trackRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider) {
    this.trackRepositoryProvider = trackRepositoryProvider;
    this.markupRepositoryProvider = markupRepositoryProvider;
  }

  @Override
  public SaveTrackViewModel get() {
    // Providers are read in constructor-argument order, track repository first and markup
    // repository second, and a fresh read happens on every get.
    return newInstance(trackRepositoryProvider.get(), markupRepositoryProvider.get());
  }

  public static SaveTrackViewModel_Factory create(Provider<TrackRepository> trackRepositoryProvider,
      Provider<MarkupRepository> markupRepositoryProvider) {
    return new SaveTrackViewModel_Factory(trackRepositoryProvider, markupRepositoryProvider);
  }

  public static SaveTrackViewModel newInstance(TrackRepository trackRepository,
      MarkupRepository markupRepository) {
    return new SaveTrackViewModel(trackRepository, markupRepository);
  }
}
