/*
 * Creates ViewerRepository objects from an Application, a PreferencesDatasource and an
 * APIDatasource, each obtained from its own Provider. The constructor and create only hold the
 * providers. get() resolves all three on each call and passes them to newInstance, so every get()
 * yields a new repository while the dependencies come from whatever the providers return.
 */
package com.galrotra.galrotra.account;

import android.app.Application;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.preferences.PreferencesDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewerRepository_Factory implements Factory<ViewerRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  private final Provider<APIDatasource> apiDatasourceProvider;

  public ViewerRepository_Factory(Provider<Application> applicationProvider,
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<APIDatasource> apiDatasourceProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
  }

  /**
   * Resolves the providers in the order application, preferences, API, which matches the
   * ViewerRepository constructor's parameter order.
   */
  @Override
  public ViewerRepository get() {
    return newInstance(applicationProvider.get(), preferencesDatasourceProvider.get(), apiDatasourceProvider.get());
  }

  public static ViewerRepository_Factory create(Provider<Application> applicationProvider,
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<APIDatasource> apiDatasourceProvider) {
    return new ViewerRepository_Factory(applicationProvider, preferencesDatasourceProvider, apiDatasourceProvider);
  }

  public static ViewerRepository newInstance(Application application,
      PreferencesDatasource preferencesDatasource, APIDatasource apiDatasource) {
    return new ViewerRepository(application, preferencesDatasource, apiDatasource);
  }
}
