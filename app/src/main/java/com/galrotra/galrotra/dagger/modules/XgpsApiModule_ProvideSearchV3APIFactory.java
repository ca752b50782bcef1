/*
 * Supplies SearchV3API. get() collects an OkHttpClient, a Converter.Factory, an APIDatasource and
 * a Context from their providers and passes them to XgpsApiModule.provideSearchV3API. It returns
 * the result after a null check.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.retrofit.SearchV3API;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class XgpsApiModule_ProvideSearchV3APIFactory implements Provider<SearchV3API> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * A Retrofit Converter.Factory turns response bodies into objects and objects into request
     * bodies. Which converter is used depends on the binding, not on this class.
     */
    private final Provider<Converter.Factory> converterFactoryProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    private final Provider<Context> contextProvider;

    public XgpsApiModule_ProvideSearchV3APIFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<APIDatasource> apiDatasourceProvider, Provider<Context> contextProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SearchV3API get() {
        // Arguments run left to right, from okHttpClientProvider to contextProvider, and every
        // get() repeats them along with the module call.
        return provideSearchV3API(okHttpClientProvider.get(), converterFactoryProvider.get(), apiDatasourceProvider.get(), contextProvider.get());
    }

    public static SearchV3API provideSearchV3API(OkHttpClient okHttpClient, Converter.Factory converterFactory, APIDatasource apiDatasource, Context context) {
        // Throws NullPointerException if XgpsApiModule returns null instead of a SearchV3API.
        return Preconditions.checkNotNullFromProvides(XgpsApiModule.INSTANCE.provideSearchV3API(okHttpClient, converterFactory, apiDatasource, context));
    }
}
