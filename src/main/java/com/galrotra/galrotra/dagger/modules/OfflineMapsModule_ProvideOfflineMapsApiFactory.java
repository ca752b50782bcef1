/*
 * Creates the OfflineMapsApi from an ONXMapHttpService, an APIDatasource and a Context. The
 * constructor only stores the three providers. get() resolves them in that order and passes them
 * to the static method. That method delegates to OfflineMapsModule.INSTANCE.provideOfflineMapsApi
 * and throws a NullPointerException if the module returns null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.offlinemaps.OfflineMapsApi;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineMapsModule_ProvideOfflineMapsApiFactory implements Factory<OfflineMapsApi> {
  private final Provider<ONXMapHttpService> mapHttpServiceProvider;

  private final Provider<APIDatasource> apiDatasourceProvider;

  private final Provider<Context> contextProvider;

  public OfflineMapsModule_ProvideOfflineMapsApiFactory(
      Provider<ONXMapHttpService> mapHttpServiceProvider,
      Provider<APIDatasource> apiDatasourceProvider, Provider<Context> contextProvider) {
    this.mapHttpServiceProvider = mapHttpServiceProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineMapsApi get() {
    // Nothing is cached in this factory, so every call resolves all three providers and asks the
    // module for an OfflineMapsApi again.
    return provideOfflineMapsApi(mapHttpServiceProvider.get(), apiDatasourceProvider.get(), contextProvider.get());
  }

  public static OfflineMapsApi provideOfflineMapsApi(ONXMapHttpService mapHttpService,
      APIDatasource apiDatasource, Context context) {
    return Preconditions.checkNotNullFromProvides(OfflineMapsModule.INSTANCE.provideOfflineMapsApi(mapHttpService, apiDatasource, context));
  }
}
