package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.backcountry.trailhead.data.api.TrailheadApi;
import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideSuperGraphApolloTrailheadApiGraphQLFactory implements Provider {
    /**
     * The arguments go to GraphQLModule in declared order. If the module returns null,
     * NullPointerException is thrown here when the API is provided.
     */
    public static TrailheadApi provideSuperGraphApolloTrailheadApiGraphQL(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideSuperGraphApolloTrailheadApiGraphQL(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
