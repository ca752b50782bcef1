/*
 * Supplies an ActivityDetailsApi. get() gathers an OkHttpClient, an APIDatasource, a
 * ConstrainedBandwidthInterceptor.Factory and a Context from their providers and hands them to
 * GraphQLModule.provideSuperGraphApolloActivityDetailsApiGraphQL. The factory keeps only the four
 * providers, so every get() repeats the lookups and the module call.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.activitydetails.data.api.ActivityDetailsApi;
import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideSuperGraphApolloActivityDetailsApiGraphQLFactory implements Provider<ActivityDetailsApi> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    /**
     * The bandwidth interceptor factory is passed through untouched; GraphQLModule alone decides
     * what it is applied to.
     */
    private final Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider;

    private final Provider<Context> contextProvider;

    public GraphQLModule_ProvideSuperGraphApolloActivityDetailsApiGraphQLFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<APIDatasource> apiDatasourceProvider, Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider, Provider<Context> contextProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
        this.constrainedBandwidthInterceptorFactoryProvider = constrainedBandwidthInterceptorFactoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ActivityDetailsApi get() {
        // Provider calls run left to right, from okHttpClientProvider to contextProvider.
        return provideSuperGraphApolloActivityDetailsApiGraphQL(okHttpClientProvider.get(), apiDatasourceProvider.get(), constrainedBandwidthInterceptorFactoryProvider.get(), contextProvider.get());
    }

    /**
     * This static form is for code that already holds the four inputs. It bypasses the providers
     * but keeps the null check.
     */
    public static ActivityDetailsApi provideSuperGraphApolloActivityDetailsApiGraphQL(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        // Throws NullPointerException if the module returns null instead of an ActivityDetailsApi.
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideSuperGraphApolloActivityDetailsApiGraphQL(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
