/*
 * Builds the app's Apollo GraphQL clients and wraps them in the per-feature API implementations.
 * Each API provider calls provideBaseApolloClient, which calls buildApollo with a bandwidth
 * interceptor created under the ALLOW policy. buildApollo sends queries through the injected
 * OkHttpClient and subscriptions through a derived client with a shorter read timeout and pings.
 * It also adds client-awareness headers built by appIdentity. The server URL comes from
 * supergraphUrl, and every client shares the in-memory cache settings and the two cache-key
 * objects defined at the top.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import android.preference.PreferenceManager

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Executable
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext
import com.apollographql.apollo.cache.normalized.api.CacheKeyResolver
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.http.ApolloClientAwarenessInterceptor
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.apollographql.apollo.network.http.HttpNetworkTransport
import com.apollographql.apollo.network.okHttpClient
import com.galrotra.backcountry.trailhead.data.api.TrailheadApi
import com.galrotra.backcountry.trailhead.data.api.TrailheadApiGraphQL
import com.galrotra.core.network.ConstrainedBandwidthInterceptor
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.data.api.ActivityDetailsApi
import com.galrotra.galrotra.activitydetails.data.api.ActivityDetailsApiGraphQL
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApi
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApiGraphQL
import com.galrotra.galrotra.spot.data.api.SpotApi
import com.galrotra.galrotra.spot.data.api.SpotApiGraphQL

import java.time.Duration
import java.util.concurrent.TimeUnit

import kotlin.Pair

import okhttp3.OkHttpClient

/**
 * This cache lives only in memory and is empty after a process restart. Its cap is 10,485,760
 * bytes, and entries expire after 3,600,000 ms.
 */
private val cacheFactory = MemoryCacheFactory(maxSizeBytes = 10 * 1024 * 1024, expireAfterMillis = 60 * 60 * 1000) // 10.mb, 1.hour
/**
 * Normalizes each response object under its own "id" field, so the same entity returned by
 * different queries is stored once.
 */
private val cacheKeyGenerator = object: CacheKeyGenerator {
    override fun cacheKeyForObject(obj: Map<String, *>, context: CacheKeyGeneratorContext): CacheKey? {
        // If "id" is missing or is not a String, the cast throws, runCatching turns that into
        // null, and the object gets no id-based key.
        return runCatching { CacheKey(obj["id"] as String) }.getOrNull()
    }
}
/**
 * Lets a field queried with an "id" argument be answered straight from the normalized cache.
 */
private val cacheKeyResolver = object: CacheKeyResolver() {
    override fun cacheKeyForField(field: CompiledField, variables: Executable.Variables): CacheKey? {
        // rawType() strips list and non-null wrappers, so a field of type [Spot!]! yields the name
        // Spot.
        val typeName = field.type.rawType().name
        // A missing or non-String "id" argument gives null, and the field is then read in the
        // usual way and not looked up by key.
        return (field.resolveArgument("id", variables) as? String)?.let { CacheKey(typeName, it) }
    }
}

/**
 * The app's GraphQL clients.
 */
object GraphQLModule {
    /**
     * The app-scoped supergraph client; its calls may go out over bandwidth-constrained connections.
     */
    @Suppress("DEPRECATION")
    @JvmName("provideBaseApolloClient\$galroTra_huntRelease")
    internal fun provideBaseApolloClient(
        okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        context: Context,
    ): ApolloClient = buildApollo(
        apiDatasource,
        constrainedBandwidthInterceptorFactory.create(ConstrainedBandwidthPolicy.ALLOW),
        okHttpClient,
        context,
    )

    /**
     * Every call builds a new ApolloClient for this API through provideBaseApolloClient.
     */
    @JvmName("provideSuperGraphApolloActivityDetailsApiGraphQL")
    internal fun provideSuperGraphApolloActivityDetailsApiGraphQL(
        okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        context: Context,
    ): ActivityDetailsApi = ActivityDetailsApiGraphQL(provideBaseApolloClient(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context))

    /**
     * Builds a new ApolloClient for the comments API in the same way as the other API providers.
     */
    @JvmName("provideSuperGraphApolloCommentsApiGraphQL")
    internal fun provideSuperGraphApolloCommentsApiGraphQL(
        okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        context: Context,
    ): CommentsApi = CommentsApiGraphQL(provideBaseApolloClient(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context))

    /**
     * Builds a new ApolloClient for the spot API in the same way as the other API providers.
     */
    @JvmName("provideSuperGraphApolloSpotApiGraphQL")
    internal fun provideSuperGraphApolloSpotApiGraphQL(
        okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        context: Context,
    ): SpotApi = SpotApiGraphQL(provideBaseApolloClient(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context))

    /**
     * Builds a new ApolloClient for the trailhead API in the same way as the other API providers.
     */
    @JvmName("provideSuperGraphApolloTrailheadApiGraphQL")
    internal fun provideSuperGraphApolloTrailheadApiGraphQL(
        okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        context: Context,
    ): TrailheadApi = TrailheadApiGraphQL(provideBaseApolloClient(okHttpClient, apiDatasource, constrainedBandwidthInterceptorFactory, context))
}

/**
 * The shown caller passes no value for the last three parameters, so clients always get the shared
 * memory cache, the NetworkFirst policy and automatic persisted queries.
 */
@Deprecated("use app-scoped ApolloClient instance")
private fun buildApollo(
    apiDatasource: APIDatasource,
    constrainedBandwidthInterceptor: ConstrainedBandwidthInterceptor,
    okHttpClient: OkHttpClient,
    context: Context,
    normalizedCacheFactory: NormalizedCacheFactory = cacheFactory,
    cachePolicy: FetchPolicy = FetchPolicy.NetworkFirst,
    enablePersistedQueries: Boolean = true,
): ApolloClient {
    // This is read when the client is built, so a later change to the supergraph_url preference
    // only affects clients built after it.
    val baseUrl = baseApolloUrl(apiDatasource, context)
    // Fixed build values. Release means no name suffix, so this gives "galrotra.hunt.android" and
    // "25.34.0-1020+" followed by the sha.
    val (appName, appVersion) = appIdentity(
        "release",
        "hunt",
        "25.34.0",
        1020,
        "82195c234d"
    )

    // NetworkFirst tries the server first and falls back to the normalized cache when the request
    // fails. With automatic persisted queries, the client first sends only a query hash and sends
    // the full text only if the server does not recognize it.
    return ApolloClient.Builder()
        .serverUrl(baseUrl)
        .httpEngine(DefaultHttpEngine(okHttpClient))
        .addInterceptor(constrainedBandwidthInterceptor)
        .addHttpInterceptor(ApolloClientAwarenessInterceptor(
            appName,
            appVersion
        ))
        .subscriptionNetworkTransport(HttpNetworkTransport.Builder()
            .serverUrl(baseUrl)
            .okHttpClient(okHttpClient.subscriptionOkHttpClient())
            .build()
        )
        .fetchPolicy(cachePolicy)
        .normalizedCache(normalizedCacheFactory)
        .autoPersistedQueries(enableByDefault = enablePersistedQueries)
        .build()
}

/**
 * Returns the client name and version that ApolloClientAwarenessInterceptor sends as request
 * headers.
 */
fun appIdentity(
    buildType: String,
    buildFlavor: String,
    versionName: String,
    versionCode: Int,
    shortSha: String
): Pair<String, String> {
    // The checks run in order, so a build type containing both "debug" and "qa" gets ".debug"; any
    // other build type gets no suffix.
    val beta = if (buildType.contains("debug")) ".debug" else if (buildType.contains("qa")) ".beta" else "" // todo can we avoid having build-specific code here?
    val appName = "galrotra.${buildFlavor}.android$beta"
    // Only the part of versionName before the first "_" is kept, so "25.34.0_rc" with code 7 and
    // sha abc gives "25.34.0-7+abc"; without an underscore the whole name is kept.
    val appVersion = "${versionName.substringBefore("_")}-${versionCode}+$shortSha"
    // Kotlin's to builds the Pair, which the caller destructures as (appName, appVersion).
    return appName to appVersion
}

// The supergraph_url setting, when the app's settings hold one, takes the place of the built-in URL
private fun baseApolloUrl(apiDatasource: APIDatasource, context: Context) = GraphQLModule.supergraphUrl(apiDatasource, context)

/**
 * The fallback formats the resource string with the datasource's APIEnvironment and the literal
 * "v1" as its two arguments. Preferences are read again on every call.
 */
internal fun GraphQLModule.supergraphUrl(apiDatasource: APIDatasource, context: Context): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString("supergraph_url", null)
        ?: context.getString(R.string.rich_content_supergraph_url, apiDatasource.APIEnvironment, "v1")

// Subscription client: 30s read timeout combined with a 5s WebSocket ping
private fun OkHttpClient.subscriptionOkHttpClient(): OkHttpClient = newBuilder()
    .readTimeout(30, TimeUnit.SECONDS)
    .pingInterval(Duration.ofSeconds(5))
    .build()
