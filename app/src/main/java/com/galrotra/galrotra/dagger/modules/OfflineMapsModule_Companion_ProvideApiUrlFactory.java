/*
 * Supplies the offline maps API base as an okhttp HttpUrl. OfflineMapsModule's companion object
 * produces it from a Context and an APIDatasource, and get() returns it after a null check.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;

public final class OfflineMapsModule_Companion_ProvideApiUrlFactory implements Provider<HttpUrl> {
    private final Provider<Context> contextProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    public OfflineMapsModule_Companion_ProvideApiUrlFactory(Provider<Context> contextProvider, Provider<APIDatasource> apiDatasourceProvider) {
        this.contextProvider = contextProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
    }

    @Override
    public HttpUrl get() {
        // The Context is fetched before the APIDatasource. Both are requested again on every
        // get(), and the companion is called again as well.
        return provideApiUrl(contextProvider.get(), apiDatasourceProvider.get());
    }

    public static HttpUrl provideApiUrl(Context context, APIDatasource apiDatasource) {
        // Throws NullPointerException if the companion returns null instead of a URL.
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideApiUrl(context, apiDatasource));
    }
}
