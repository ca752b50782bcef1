/*
 * Supplies ReportErrorActivityViewModel instances to Dagger, each built around a search
 * repository. The static create wraps a repository provider in this factory; get then pulls a
 * repository from that provider and hands it to newInstance, which invokes the constructor.
 */
package com.galrotra.galrotra.featurequery.reporterror;

import com.galrotra.galrotra.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportErrorActivityViewModel_Factory implements Factory<ReportErrorActivityViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public ReportErrorActivityViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ReportErrorActivityViewModel get() {
    // A new view model is made per call; the provider decides whether the repository is shared.
    return newInstance(searchRepositoryProvider.get());
  }

  public static ReportErrorActivityViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new ReportErrorActivityViewModel_Factory(searchRepositoryProvider);
  }

  public static ReportErrorActivityViewModel newInstance(SearchRepository searchRepository) {
    return new ReportErrorActivityViewModel(searchRepository);
  }
}
