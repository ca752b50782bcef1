/*
 * Builds DiscoverViewModel objects for Dagger from a RichContentRepository provider. get() fetches
 * the repository at call time and passes it to the constructor through newInstance, so each call
 * yields a new view model.
 */
package com.galrotra.galrotra.discover;

import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<RichContentRepository> richContentRepositoryProvider;

  public DiscoverViewModel_Factory(Provider<RichContentRepository> richContentRepositoryProvider) {
    this.richContentRepositoryProvider = richContentRepositoryProvider;
  }

  @Override
  public DiscoverViewModel get() {
    return newInstance(richContentRepositoryProvider.get());
  }

  public static DiscoverViewModel_Factory create(
      Provider<RichContentRepository> richContentRepositoryProvider) {
    return new DiscoverViewModel_Factory(richContentRepositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, so callers can construct the view model without a
   * provider.
   */
  public static DiscoverViewModel newInstance(RichContentRepository richContentRepository) {
    return new DiscoverViewModel(richContentRepository);
  }
}
