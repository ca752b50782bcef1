/*
 * Supplies the base ApolloClient. get() gathers an OkHttpClient, an APIDatasource, a
 * ConstrainedBandwidthInterceptor.Factory and a Context from their providers and passes them to
 * the GraphQLModule method of the same name. It returns that method's result only if it is
 * non-null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * The $ is legal in a Java class name. The name must stay the same as the file name, because a
 * public top-level class has to live in a file named after it.
 */
public final class GraphQLModule_ProvideBaseApolloClient$galroTra_huntReleaseFactory implements Provider<ApolloClient> {
    /**
     * Only the four providers are stored; the ApolloClient itself is never held by this class.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    private final Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider;

    private final Provider<Context> contextProvider;

    public GraphQLModule_ProvideBaseApolloClient$galroTra_huntReleaseFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<APIDatasource> apiDatasourceProvider, Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider, Provider<Context> contextProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
        this.constrainedBandwidthInterceptorFactoryProvider = constrainedBandwidthInterceptorFactoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ApolloClient get() {
        // Arguments are fetched left to right, from the OkHttpClient to the Context. Each get()
        // builds through the module again instead of reusing an earlier client.
        return provideBaseApolloClient$galroTra_huntRelease(okHttpClientProvider.get(), apiDatasourceProvider.get(), constrainedBandwidthInterceptorFactoryProvider.get(), contextProvider.get());
    }

    /**
     * The $galroTra_huntRelease suffix must match the module's method name exactly, because this
     * call refers to it by name. A null ApolloClient throws NullPointerException.
     */
    public static ApolloClient provideBaseApolloClient$galroTra_huntRelease(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideBaseApolloClient$galroTra_huntRelease(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
