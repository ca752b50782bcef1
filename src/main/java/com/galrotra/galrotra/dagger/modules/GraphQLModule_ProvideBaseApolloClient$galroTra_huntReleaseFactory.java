package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideBaseApolloClient$galroTra_huntReleaseFactory implements Provider {
    /**
     * The $galroTra_huntRelease suffix must match the module's method name exactly, because this
     * call refers to it by name. A null ApolloClient throws NullPointerException.
     */
    public static ApolloClient provideBaseApolloClient$galroTra_huntRelease(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideBaseApolloClient$galroTra_huntRelease(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
