/*
 * Supplies the telemetry OkHttpClient. It passes an OkHttpClient from okHttpClientProvider and an
 * ONXEnvironmentInterceptor to ClientModule.provideTelemetryOkHttpClient, and get() returns
 * whatever that call returns.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ClientModule_ProvideTelemetryOkHttpClientFactory implements Provider<OkHttpClient> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<ONXEnvironmentInterceptor> onxEnvironmentInterceptorProvider;

    public ClientModule_ProvideTelemetryOkHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<ONXEnvironmentInterceptor> onxEnvironmentInterceptorProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.onxEnvironmentInterceptorProvider = onxEnvironmentInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both providers are queried on every get(). Nothing is cached here, so each call asks
        // ClientModule again.
        return provideTelemetryOkHttpClient(okHttpClientProvider.get(), onxEnvironmentInterceptorProvider.get());
    }

    public static OkHttpClient provideTelemetryOkHttpClient(OkHttpClient okHttpClient, ONXEnvironmentInterceptor onxEnvironmentInterceptor) {
        // A null result from ClientModule throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideTelemetryOkHttpClient(okHttpClient, onxEnvironmentInterceptor));
    }
}
