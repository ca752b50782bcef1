/*
 * Supplies ReportErrorSelectionViewModel instances to Dagger using a search repository provider.
 * create wraps the provider in this factory; get fetches a repository and passes it to
 * newInstance, which runs the constructor.
 */
package com.galrotra.galrotra.featurequery.reporterror;

import com.galrotra.galrotra.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportErrorSelectionViewModel_Factory implements Factory<ReportErrorSelectionViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public ReportErrorSelectionViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ReportErrorSelectionViewModel get() {
    // No instance is kept, so repeated calls return distinct view models built around whatever
    // repository the provider gives.
    return newInstance(searchRepositoryProvider.get());
  }

  public static ReportErrorSelectionViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new ReportErrorSelectionViewModel_Factory(searchRepositoryProvider);
  }

  public static ReportErrorSelectionViewModel newInstance(SearchRepository searchRepository) {
    return new ReportErrorSelectionViewModel(searchRepository);
  }
}
