/*
 * Supplies the gRPC ManagedChannel for the tilestore by passing a Context and an APIDatasource to
 * OfflineMapsModule.Companion.provideTilestoreGrpcChannel.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.grpc.ManagedChannel;

public final class OfflineMapsModule_Companion_ProvideTilestoreGrpcChannelFactory implements Provider<ManagedChannel> {
    private final Provider<Context> contextProvider;

    private final Provider<APIDatasource> apiDatasourceProvider;

    public OfflineMapsModule_Companion_ProvideTilestoreGrpcChannelFactory(Provider<Context> contextProvider, Provider<APIDatasource> apiDatasourceProvider) {
        this.contextProvider = contextProvider;
        this.apiDatasourceProvider = apiDatasourceProvider;
    }

    @Override
    public ManagedChannel get() {
        // Every get() asks the companion for a channel again and keeps no reference to it. Closing
        // a channel through shutdown() is up to whoever holds the returned one.
        return provideTilestoreGrpcChannel(contextProvider.get(), apiDatasourceProvider.get());
    }

    public static ManagedChannel provideTilestoreGrpcChannel(Context context, APIDatasource apiDatasource) {
        // Throws NullPointerException if the companion returns null instead of a channel.
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideTilestoreGrpcChannel(context, apiDatasource));
    }
}
