/*
 * Supplies ReportErrorViewModel instances to Dagger from a search repository provider. create
 * wraps the provider, and get fetches a repository from it and hands that to newInstance, which
 * calls the constructor directly.
 */
package com.galrotra.galrotra.featurequery.reporterror;

import com.galrotra.galrotra.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportErrorViewModel_Factory implements Factory<ReportErrorViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public ReportErrorViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ReportErrorViewModel get() {
    // Every call builds a fresh view model; nothing here is cached.
    return newInstance(searchRepositoryProvider.get());
  }

  public static ReportErrorViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new ReportErrorViewModel_Factory(searchRepositoryProvider);
  }

  public static ReportErrorViewModel newInstance(SearchRepository searchRepository) {
    return new ReportErrorViewModel(searchRepository);
  }
}
