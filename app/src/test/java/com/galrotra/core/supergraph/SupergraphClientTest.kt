package com.galrotra.core.supergraph

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Executable
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery
import com.galrotra.supergraph.type.WaterfallFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SupergraphClientTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    @Test
    fun sendsPersistedQueriesAndAnswersARepeatFromItsSqlCache() = runBlocking {
        // The server answers only this operation name, with one waterfall whose location is null.
        server.respond(
            "waterfallDetailsQueryById",
            """{"data":{"waterfalls":[{"id":"falls-1","location":null,"name":"Bridal Veil Falls"}]}}"""
        )
        val query = WaterfallDetailsQueryByIdQuery(WaterfallFilter(id = Optional.present("falls-1")))

        // use closes the client when the block ends, before the server's received list is read.
        SupergraphClient(RuntimeEnvironment.getApplication(), apolloClient).use { client ->
            assertEquals("Bridal Veil Falls", client.query(query).execute().dataOrThrow().waterfalls.single().name)
            // An identical second query, which per the assertion below must not reach the server
            // again.
            assertEquals("Bridal Veil Falls", client.query(query).execute().dataOrThrow().waterfalls.single().name)
        }

        // The hash alone was unknown to the server, so the document followed once; the repeat came
        // from the cache
        assertEquals(listOf(query.document()), server.received.map { it.document })
    }

    @Test
    fun keysKnowledgeGraphObjectsByIdAndAsksTheDelegatesInOrder() {
        // The context is built by hand from a compiled field named peak of the Peak type, with no
        // variables.
        val context = CacheKeyGeneratorContext(CompiledField.Builder("peak", com.galrotra.supergraph.type.Peak.type).build(), Executable.Variables(emptyMap()))
        val generator = KnowledgeGraphCacheKeySpecification.generator

        // The key is the id value itself, without the typename.
        assertEquals(CacheKey("peak-1"), generator.cacheKeyForObject(mapOf("__typename" to "Peak", "id" to "peak-1"), context))
        // A Viewer gets no key even though it has an id, so keying depends on the typename.
        assertNull(generator.cacheKeyForObject(mapOf("__typename" to "Viewer", "id" to "me"), context))
        // A Peak without an id gets no key either.
        assertNull(generator.cacheKeyForObject(mapOf("__typename" to "Peak"), context))

        // A test-only generator that keys any object by its name field, giving a key that differs
        // from the id-based one.
        val byName = object : CacheKeyGenerator {
            override fun cacheKeyForObject(obj: Map<String, Any?>, context: CacheKeyGeneratorContext) =
                (obj["name"] as? String)?.let(::CacheKey)
        }
        val peak = mapOf("__typename" to "Peak", "id" to "peak-1", "name" to "Longs Peak")
        // The first delegate returns a key, so the later id-based generator is never used.
        assertEquals(CacheKey("Longs Peak"), DelegatingCacheKeyGenerator(listOf(byName, generator)).cacheKeyForObject(peak, context))
        // With the order reversed, the id-based key wins.
        assertEquals(CacheKey("peak-1"), DelegatingCacheKeyGenerator(listOf(generator, byName)).cacheKeyForObject(peak, context))
        // With no delegates there is nothing to ask, and the result is null.
        assertNull(DelegatingCacheKeyGenerator(emptyList()).cacheKeyForObject(peak, context))
    }
}
