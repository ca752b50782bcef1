/*
 * Supplies ReportErrorCategoryViewModel instances to Dagger from a search repository provider.
 * create wraps the provider, and get resolves a repository from it and forwards it to newInstance,
 * which calls the constructor.
 */
package com.galrotra.galrotra.featurequery.reporterror;

import com.galrotra.galrotra.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportErrorCategoryViewModel_Factory implements Factory<ReportErrorCategoryViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public ReportErrorCategoryViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ReportErrorCategoryViewModel get() {
    // Each call builds a separate view model, while sharing of the repository depends only on the
    // provider.
    return newInstance(searchRepositoryProvider.get());
  }

  public static ReportErrorCategoryViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new ReportErrorCategoryViewModel_Factory(searchRepositoryProvider);
  }

  public static ReportErrorCategoryViewModel newInstance(SearchRepository searchRepository) {
    return new ReportErrorCategoryViewModel(searchRepository);
  }
}
