/*
 * Builds SearchRepository from an Application taken from a Provider. get resolves the provider on
 * every call and passes the result to newInstance, so repeated calls give separate repository
 * objects.
 */
package com.galrotra.galrotra.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<Application> applicationProvider;

  public SearchRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static SearchRepository_Factory create(Provider<Application> applicationProvider) {
    return new SearchRepository_Factory(applicationProvider);
  }

  /**
   * Requires an Application instance, not just any Context.
   */
  public static SearchRepository newInstance(Application application) {
    return new SearchRepository(application);
  }
}
