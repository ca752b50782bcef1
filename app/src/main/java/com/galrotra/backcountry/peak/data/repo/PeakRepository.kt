package com.galrotra.backcountry.peak.data.repo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.galrotra.core.network.apollo.executeThrowing
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import com.galrotra.supergraph.type.PeakFilter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The supergraph's peaks, kept in the Apollo client's normalized cache: [getPeak]
 * watches a peak there (null until it is cached), [refreshPeak] fetches it from the
 * server into the cache.
 * Each refresh starts the watches again, as a watch misses a write made between its first read of
 * the cache and its subscription to the cache's changes.
 */
class PeakRepository(
    private val apolloClient: ApolloClient,
) {
    private val refreshes = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getPeak(id: String): Flow<PeakDetailsQueryByIdQuery.Peak?> =
        refreshes.flatMapLatest { apolloClient.query(query(id)).fetchPolicy(FetchPolicy.CacheOnly).watch() }
            .map { it.data?.peaks?.firstOrNull() }

    /** @throws com.galrotra.core.network.ApiException or [com.galrotra.core.network.ConnectionException] */
    suspend fun refreshPeak(id: String) {
        apolloClient.query(query(id)).fetchPolicy(FetchPolicy.NetworkOnly).executeThrowing()
        refreshes.update { it + 1 }
    }

    private fun query(id: String) = PeakDetailsQueryByIdQuery(PeakFilter(id = Optional.present(id)))
}
