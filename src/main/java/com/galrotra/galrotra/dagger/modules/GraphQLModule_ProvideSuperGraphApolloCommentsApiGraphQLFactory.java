package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideSuperGraphApolloCommentsApiGraphQLFactory implements Provider {
    /**
     * The module's result is checked before it is handed out, so a null CommentsApi throws
     * NullPointerException here rather than at first use.
     */
    public static CommentsApi provideSuperGraphApolloCommentsApiGraphQL(OkHttpClient okHttpClient, APIDatasource apiDatasource, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, Context context) {
        return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideSuperGraphApolloCommentsApiGraphQL(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context));
    }
}
