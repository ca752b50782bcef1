/*
 * Supplies a TrailheadApi. get() gathers an OkHttpClient, an APIDatasource, a
 * ConstrainedBandwidthInterceptor.Factory and a Context from their providers and hands them to
 * GraphQLModule.provideSuperGraphApolloTrailheadApiGraphQL. The result is returned only if it is
 * non-null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.backcountry.trailhead.data.api.TrailheadApi;
import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideSuperGraphApolloTrailheadApiGraphQLFactory implements Provider<TrailheadApi> {
    /**
     * Providers are stored instead of values, so nothing is built until get() runs, and nothing
     * built is kept afterwards.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    private final Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider;

    private final Provider<Context> contextProvider;

    public GraphQLModule_ProvideSuperGraphApolloTrailheadApiGraphQLFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<APIDatasource> apiDatasourceProvider, Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider, Provider<Context> contextProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
        this.constrainedBandwidthInterceptorFactoryProvider = constrainedBandwidthInterceptorFactoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public TrailheadApi get() {
        // The lookups run from okHttpClientProvider to contextProvider, in argument order. Each
        // get() calls the module again instead of reusing a prior TrailheadApi.
        return provideSuperGraphApolloTrailheadApiGraphQL(okHttpClientProvider.get(), apiDatasourceProvider.get(), constrainedBandwidthInterceptorFactoryProvider.get(), contextProvider.get());
    }

    /**
     * This static form is for callers that already hold the four values; it skips the providers
     * but not the null check.
     */
    public static TrailheadApi provideSuperGraphApolloTrailheadApiGraphQL(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideSuperGraphApolloTrailheadApiGraphQL(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
