/*
 * Supplies a CommentsApi. get() takes an OkHttpClient, an APIDatasource, a
 * ConstrainedBandwidthInterceptor.Factory and a Context from their providers and passes them to
 * GraphQLModule.provideSuperGraphApolloCommentsApiGraphQL. The module's result is returned only
 * after a null check.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideSuperGraphApolloCommentsApiGraphQLFactory implements Provider<CommentsApi> {
    /**
     * Only providers are stored, so no client or API object exists until get() is called.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    private final Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider;

    private final Provider<Context> contextProvider;

    public GraphQLModule_ProvideSuperGraphApolloCommentsApiGraphQLFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<APIDatasource> apiDatasourceProvider, Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider, Provider<Context> contextProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
        this.constrainedBandwidthInterceptorFactoryProvider = constrainedBandwidthInterceptorFactoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CommentsApi get() {
        // The four lookups happen on every get(), in argument order, and the module is called anew
        // each time. Nothing from an earlier call is reused.
        return provideSuperGraphApolloCommentsApiGraphQL(okHttpClientProvider.get(), apiDatasourceProvider.get(), constrainedBandwidthInterceptorFactoryProvider.get(), contextProvider.get());
    }

    /**
     * This static form lets a caller that already holds the four values skip the providers.
     */
    public static CommentsApi provideSuperGraphApolloCommentsApiGraphQL(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        // Throws NullPointerException if GraphQLModule returns null, so get() never hands out a
        // null CommentsApi.
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideSuperGraphApolloCommentsApiGraphQL(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
