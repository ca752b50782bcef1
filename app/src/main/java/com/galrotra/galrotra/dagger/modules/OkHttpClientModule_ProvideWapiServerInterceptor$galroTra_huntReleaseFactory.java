/*
 * Supplies the WapiServerInterceptor to the dependency graph. create stores four providers. Each
 * get() pulls a ViewerRepository, a CoroutineScope, an IdentityClient and a WeatherDao from them
 * and hands them to OkHttpClientModule's provideWapiServerInterceptor$galroTra_huntRelease. The
 * static provide method can also be called directly with ready-made objects, skipping the
 * providers. Nothing is cached in this class, so every get() goes through the module again.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.identity.sdk.external.IdentityClient;
import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.data.dao.dbflow.WeatherDao;
import com.galrotra.galrotra.map.interceptors.WapiServerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class OkHttpClientModule_ProvideWapiServerInterceptor$galroTra_huntReleaseFactory implements Factory<WapiServerInterceptor> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get() runs, not
   * when the factory is built.
   */
  private final javax.inject.Provider<ViewerRepository> viewerRepositoryProvider;

  private final javax.inject.Provider<CoroutineScope> applicationScopeProvider;

  private final javax.inject.Provider<IdentityClient> identifyClientProvider;

  private final javax.inject.Provider<WeatherDao> weatherDaoProvider;

  private OkHttpClientModule_ProvideWapiServerInterceptor$galroTra_huntReleaseFactory(
      javax.inject.Provider<ViewerRepository> viewerRepositoryProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<IdentityClient> identifyClientProvider,
      javax.inject.Provider<WeatherDao> weatherDaoProvider) {
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.identifyClientProvider = identifyClientProvider;
    this.weatherDaoProvider = weatherDaoProvider;
  }

  @Override
  public WapiServerInterceptor get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: viewer
    // repository, scope, identity client, weather dao.
    return provideWapiServerInterceptor$galroTra_huntRelease(viewerRepositoryProvider.get(), applicationScopeProvider.get(), identifyClientProvider.get(), weatherDaoProvider.get());
  }

  public static OkHttpClientModule_ProvideWapiServerInterceptor$galroTra_huntReleaseFactory create(
      javax.inject.Provider<ViewerRepository> viewerRepositoryProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<IdentityClient> identifyClientProvider,
      javax.inject.Provider<WeatherDao> weatherDaoProvider) {
    return new OkHttpClientModule_ProvideWapiServerInterceptor$galroTra_huntReleaseFactory(viewerRepositoryProvider, applicationScopeProvider, identifyClientProvider, weatherDaoProvider);
  }

  public static WapiServerInterceptor provideWapiServerInterceptor$galroTra_huntRelease(
      ViewerRepository viewerRepository, CoroutineScope coroutineScope,
      IdentityClient identityClient, WeatherDao weatherDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideWapiServerInterceptor$galroTra_huntRelease(viewerRepository, coroutineScope, identityClient, weatherDao));
  }
}
