/*
 * Test helper that writes serverUrl into default preferences under supergraph_url and then builds
 * the client through GraphQLModule.provideBaseApolloClient, so tests get the app's client aimed at
 * a local server.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import android.preference.PreferenceManager
import com.apollographql.apollo.ApolloClient
import com.galrotra.core.network.ConstrainedBandwidthInterceptor
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.api.APIDatasource
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/**
 * The app's supergraph client as GraphQLModule builds it, with the supergraph_url setting pointing
 * it at [serverUrl].
 */
internal fun appApolloClient(context: Context, connectivity: ConnectivityProvider, serverUrl: String): ApolloClient {
    @Suppress("DEPRECATION")
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("supergraph_url", serverUrl).commit()
    val interceptors = object : ConstrainedBandwidthInterceptor.Factory {
        override fun create(defaultPolicy: ConstrainedBandwidthPolicy) =
            ConstrainedBandwidthInterceptor(MutableStateFlow(true), connectivity, defaultPolicy)
    }
    return GraphQLModule.provideBaseApolloClient(OkHttpClient(), APIDatasource(context, OkHttpClient()), interceptors, context)
}
