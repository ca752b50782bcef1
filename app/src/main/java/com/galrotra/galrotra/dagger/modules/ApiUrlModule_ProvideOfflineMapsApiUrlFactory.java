/*
 * Supplies the offline maps API URL as a String. Each get() takes a Context and an APIDatasource
 * from their providers and passes both to ApiUrlModule's single INSTANCE, then returns that
 * result.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiUrlModule_ProvideOfflineMapsApiUrlFactory implements Provider<String> {
    private final Provider<Context> contextProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    public ApiUrlModule_ProvideOfflineMapsApiUrlFactory(Provider<Context> contextProvider, Provider<APIDatasource> apiDatasourceProvider) {
        this.contextProvider = contextProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
    }

    @Override
    public String get() {
        return provideOfflineMapsApiUrl(contextProvider.get(), apiDatasourceProvider.get());
    }

    public static String provideOfflineMapsApiUrl(Context context, APIDatasource apiDatasource) {
        // If the module returns null, this throws NullPointerException here instead of passing a
        // null URL on to whoever asked for it.
        return Preconditions.checkNotNullFromProvides(ApiUrlModule.INSTANCE.provideOfflineMapsApiUrl(context, apiDatasource));
    }
}
