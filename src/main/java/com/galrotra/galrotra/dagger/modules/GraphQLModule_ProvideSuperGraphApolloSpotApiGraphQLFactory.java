package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.spot.data.api.SpotApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideSuperGraphApolloSpotApiGraphQLFactory implements Provider {
    /**
     * The client, apiDatasource, bandwidth interceptor factory and context pass through unchanged.
     * A null SpotApi from GraphQLModule throws NullPointerException.
     */
    public static SpotApi provideSuperGraphApolloSpotApiGraphQL(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideSuperGraphApolloSpotApiGraphQL(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
