/*
 * Builds EmployeeSettings from a PreferencesDatasource and a ViewerRepository held as Providers.
 * get resolves both on each call and passes them to newInstance. create wraps the providers in a
 * new factory without resolving them, so nothing is built until get runs.
 */
package com.galrotra.galrotra.settings;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.preferences.PreferencesDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmployeeSettings_Factory implements Factory<EmployeeSettings> {
  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public EmployeeSettings_Factory(Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public EmployeeSettings get() {
    // The preferences datasource is resolved before the viewer repository, matching the
    // constructor's parameter order. If either provider throws, no EmployeeSettings is built.
    return newInstance(preferencesDatasourceProvider.get(), viewerRepositoryProvider.get());
  }

  public static EmployeeSettings_Factory create(
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new EmployeeSettings_Factory(preferencesDatasourceProvider, viewerRepositoryProvider);
  }

  public static EmployeeSettings newInstance(PreferencesDatasource preferencesDatasource,
      ViewerRepository viewerRepository) {
    return new EmployeeSettings(preferencesDatasource, viewerRepository);
  }
}
