/*
 * Supplies a SpotApi. It fetches an OkHttpClient, an APIDatasource, a
 * ConstrainedBandwidthInterceptor.Factory and a Context from their providers and passes them to
 * GraphQLModule.provideSuperGraphApolloSpotApiGraphQL, whose non-null result get() returns.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.spot.data.api.SpotApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideSuperGraphApolloSpotApiGraphQLFactory implements Provider<SpotApi> {
    /**
     * The factory holds providers rather than values, so a dependency is only created when get()
     * asks for it.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    private final Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider;

    private final Provider<Context> contextProvider;

    public GraphQLModule_ProvideSuperGraphApolloSpotApiGraphQLFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<APIDatasource> apiDatasourceProvider, Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider, Provider<Context> contextProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
        this.constrainedBandwidthInterceptorFactoryProvider = constrainedBandwidthInterceptorFactoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SpotApi get() {
        // Arguments are evaluated left to right. Every get() repeats all four lookups and asks the
        // module for a new SpotApi.
        return provideSuperGraphApolloSpotApiGraphQL(okHttpClientProvider.get(), apiDatasourceProvider.get(), constrainedBandwidthInterceptorFactoryProvider.get(), contextProvider.get());
    }

    /**
     * This static entry bypasses the providers for callers that already have the inputs, while
     * keeping the null check.
     */
    public static SpotApi provideSuperGraphApolloSpotApiGraphQL(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        // A null SpotApi from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideSuperGraphApolloSpotApiGraphQL(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
