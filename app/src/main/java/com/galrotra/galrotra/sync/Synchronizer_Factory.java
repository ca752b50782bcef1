/*
 * Builds Synchronizer from seven dependencies, each kept as a Provider: two XgpsAPI versions, a
 * route API, a PreferencesDatasource, a ViewerRepository, EmployeeSettings and an application
 * Context. get resolves every provider on each call, in the order of the Synchronizer
 * constructor's parameters, and passes the results to newInstance. create wraps the seven
 * providers without resolving them. newInstance builds a Synchronizer directly from values that
 * are already resolved.
 */
package com.galrotra.galrotra.sync;

import android.content.Context;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.retrofit.RouteAPIV1;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.retrofit.XgpsAPIV2;
import com.galrotra.galrotra.settings.EmployeeSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Synchronizer_Factory implements Factory<Synchronizer> {
  /**
   * All seven dependency types are distinct, so passing arguments in the wrong position is a
   * compile error, not a silent mix-up.
   */
  private final Provider<XgpsAPI> xgpsV1Provider;

  private final Provider<XgpsAPIV2> xgpsV2Provider;

  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<EmployeeSettings> employeeSettingsProvider;

  private final Provider<RouteAPIV1> routeApiV1Provider;

  private final Provider<Context> appContextProvider;

  public Synchronizer_Factory(Provider<XgpsAPI> xgpsV1Provider, Provider<XgpsAPIV2> xgpsV2Provider,
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<EmployeeSettings> employeeSettingsProvider,
      Provider<RouteAPIV1> routeApiV1Provider, Provider<Context> appContextProvider) {
    this.xgpsV1Provider = xgpsV1Provider;
    this.xgpsV2Provider = xgpsV2Provider;
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.employeeSettingsProvider = employeeSettingsProvider;
    this.routeApiV1Provider = routeApiV1Provider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Synchronizer get() {
    // Resolution order is V1 API, V2 API, preferences, viewer repository, employee settings, route
    // API, then context. A provider that throws stops the chain before any later provider is read.
    return newInstance(xgpsV1Provider.get(), xgpsV2Provider.get(), preferencesDatasourceProvider.get(), viewerRepositoryProvider.get(), employeeSettingsProvider.get(), routeApiV1Provider.get(), appContextProvider.get());
  }

  public static Synchronizer_Factory create(Provider<XgpsAPI> xgpsV1Provider,
      Provider<XgpsAPIV2> xgpsV2Provider,
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<EmployeeSettings> employeeSettingsProvider,
      Provider<RouteAPIV1> routeApiV1Provider, Provider<Context> appContextProvider) {
    return new Synchronizer_Factory(xgpsV1Provider, xgpsV2Provider, preferencesDatasourceProvider, viewerRepositoryProvider, employeeSettingsProvider, routeApiV1Provider, appContextProvider);
  }

  /**
   * The route API comes sixth, after employee settings rather than beside the other API clients;
   * keep that position when adding parameters.
   */
  public static Synchronizer newInstance(XgpsAPI xgpsV1, XgpsAPIV2 xgpsV2,
      PreferencesDatasource preferencesDatasource, ViewerRepository viewerRepository,
      EmployeeSettings employeeSettings, RouteAPIV1 routeApiV1, Context appContext) {
    return new Synchronizer(xgpsV1, xgpsV2, preferencesDatasource, viewerRepository, employeeSettings, routeApiV1, appContext);
  }
}
