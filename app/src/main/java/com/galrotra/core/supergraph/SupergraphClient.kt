package com.galrotra.core.supergraph

import android.content.Context
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory

/**
 * The client responsible for communicating with the onX Supergraph.
 *
 * The SupergraphClient utilizes an instance of [ApolloClient] to fetch content
 * from the onX Supergraph. It caches returned responses via a normalized cache.
 *
 * Internally, the [ApolloClient] is configured with a [CacheKeyGenerator] and
 * [CacheResolver], both delegating to an ordered list of [CacheKeySpecification]s
 * or defaulting to one set specifically for onX Knowledge Graph fetched objects.
 * These registered [CacheKeySpecification]s dictate how a cache key is generated
 * for a type (via the [CacheKeyGenerator]) and how it is resolved from the cache
 * (via the [CacheResolver]).
 *
 * @param apolloClient An instance of [ApolloClient], configured for onX Backend requests.
 * @param normalizedCacheFactory The factory of the normalized cache to use.
 * @param autoPersistedQueriesEnabledByDefault `true` to use persisted queries by default; or `false` to disallow.
 * @param cacheKeySpecifications The [CacheKeySpecification]s to use for the normalized cache.
 */
class SupergraphClient(
    apolloClient: ApolloClient,
    normalizedCacheFactory: NormalizedCacheFactory,
    autoPersistedQueriesEnabledByDefault: Boolean,
    cacheKeySpecifications: List<CacheKeySpecification>,
) : AutoCloseable {
    /**
     * All calls from this class go through this derived client, which adds the normalized cache
     * and automatic persisted queries on top of the given client's configuration.
     */
    private val apolloClient = apolloClient.newBuilder()
        .let {
            // Generators and resolvers come from the same specifications in the same order, so the
            // specification that produced a key also gets first say when reading it back. The
            // first specification returning a non-null key wins, so more specific specifications
            // belong earlier in the list; with an empty list no object gets a key.
            it.normalizedCache(
                normalizedCacheFactory = normalizedCacheFactory,
                cacheKeyGenerator = DelegatingCacheKeyGenerator(cacheKeySpecifications.map { it.generator }),
                cacheResolver = DelegatingCacheResolver(cacheKeySpecifications.map { it.resolver }),
            )
        }.autoPersistedQueries(enableByDefault = autoPersistedQueriesEnabledByDefault)
        .build()

    /**
     * Creates a [SupergraphClient] backed by an SQL normalized cache.
     *
     * @param context An instance of [Context], used to create the SQL normalized cache.
     * @param apolloClient An instance of [ApolloClient], configured for onX Backend requests.
     * @param autoPersistedQueriesEnabledByDefault `true` to use persisted queries by default; or `false` to disallow.
     * @param cacheKeySpecifications The [CacheKeySpecification]s to use for the normalized cache; defaults to using
     *  a [KnowledgeGraphCacheKeySpecification].
     */
    constructor(
        context: Context,
        apolloClient: ApolloClient,
        autoPersistedQueriesEnabledByDefault: Boolean = true,
        cacheKeySpecifications: List<CacheKeySpecification> = listOf(
            KnowledgeGraphCacheKeySpecification
        )
    ) : this(
        apolloClient,
        SqlNormalizedCacheFactory(context, "SupergraphNormalizedCache.db"),
        autoPersistedQueriesEnabledByDefault,
        cacheKeySpecifications,
    )

    /**
     * Creates an [ApolloCall] for the [query].
     *
     * @param query The query to execute.
     */
    fun <D : Query.Data> query(query: Query<D>): ApolloCall<D> = apolloClient.query(query)

    /**
     * Releases the [apolloClient].
     */
    override fun close() = apolloClient.close()
}
