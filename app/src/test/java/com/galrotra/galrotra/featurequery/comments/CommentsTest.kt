/*
 * Runs CommentsApiGraphQL through an Apollo client against GraphQLStandInServer, which answers
 * each named operation with the JSON set for it and records the variables each request sent.
 * comments() builds a routesConnection response holding one route with a page of comments and its
 * page info. The paging tests load through a new CommentsPagingSource on each call and check the
 * page data, the next key and the after variable, and that a GraphQL error becomes
 * LoadResult.Error. The last test reads the route's review data through CommentsRepositoryImpl.
 */
package com.galrotra.galrotra.featurequery.comments

import androidx.paging.PagingSource
import com.apollographql.apollo.ApolloClient
import com.galrotra.common.result.Success
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApiGraphQL
import com.galrotra.galrotra.featurequery.comments.data.pager.CommentsPagingSource
import com.galrotra.galrotra.featurequery.comments.data.repo.CommentsRepositoryImpl
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.fragment.CommentConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Comments on a route: pages of them from the supergraph (the stand-in), and the route's review
 * data.
 */
class CommentsTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()
    private val api = CommentsApiGraphQL(apolloClient)
    /**
     * The same identifiers are sent by every query and checked among the request variables.
     */
    private val identifiers = listOf("onx:hike:42")

    @After
    fun tearDown() {
        // The client is closed before the server it talks to.
        apolloClient.close()
        server.close()
    }

    /**
     * Comment i gets id "c" plus i and username "hiker" plus i, so texts "Great views" and "Muddy
     * in May" give c0/hiker0 and c1/hiker1; a null endCursor prints as the JSON null.
     */
    private fun comments(typename: String, hasNextPage: Boolean, endCursor: String?, vararg texts: String) =
        """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"$typename","commentsConnection":{"__typename":"CommentConnection",
        "edges":[${texts.mapIndexed { i, text -> """{"node":{"id":"c$i","text":"$text","createdAt":"2024-05-0${i + 1}","author":{"username":"hiker$i","avatarUrl":null}}}""" }.joinToString(",")}],
        "pageInfo":{"hasNextPage":$hasNextPage,"endCursor":${endCursor?.let { "\"$it\"" }}}}}}]}}}"""

    /**
     * A new paging source for each load; a Refresh with the given key, a load size of 20 and
     * placeholders off, run to completion with runBlocking.
     */
    private fun load(key: String?) = runBlocking {
        CommentsPagingSource(api, identifiers, Dispatchers.IO).load(PagingSource.LoadParams.Refresh(key, 20, false))
    }

    @Test
    fun pagesThroughARoutesComments() {
        server.respond("RouteWithComments", comments("HikeRoute", true, "cursor-1", "Great views", "Muddy in May"))
        // The cast fails with a ClassCastException if the load returned an Error instead of a
        // Page.
        val first = load(null) as PagingSource.LoadResult.Page<String, CommentConnection.Edge>
        assertEquals(listOf("Great views", "Muddy in May"), first.data.map { it.node.text })
        assertEquals("hiker1", first.data[1].node.author?.username)
        assertEquals("cursor-1", first.nextKey)
        // The first load has no key, so it sends after as null.
        assertEquals(mapOf("identifiers" to identifiers, "after" to null), server.received.last().variables)

        // A different route type, so the comments are read whatever the route's __typename is.
        server.respond("RouteWithComments", comments("BikeRoute", false, "cursor-2", "Fast descent"))
        val last = load("cursor-1") as PagingSource.LoadResult.Page<String, CommentConnection.Edge>
        assertEquals(listOf("Fast descent"), last.data.map { it.node.text })
        // the last page has no next one
        assertEquals(null, last.nextKey)
        // The previous page's cursor is sent as the after variable.
        assertEquals("cursor-1", server.received.last().variables["after"])
    }

    @Test
    fun failsAPageTheServerRefuses() {
        // An errors array with null data.
        server.respond("RouteWithComments", """{"errors":[{"message":"route not found"}],"data":null}""")
        val result = load(null)
        assertTrue(result is PagingSource.LoadResult.Error)
        // The server's error message reaches the LoadResult's throwable.
        assertEquals("route not found", (result as PagingSource.LoadResult.Error).throwable.message)
    }

    @Test
    fun readsTheRoutesReviewData() = runBlocking {
        // Only the route's type and id are in the answer.
        server.respond("RouteReviewDataByIdentifiers", """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"HikeRoute","id":"route-42"}}]}}}""")
        val review = CommentsRepositoryImpl(api, Dispatchers.IO).getRouteReviewData(identifiers).first()
        // The cast assumes a Success; the route's id comes through its value.
        assertEquals("route-42", (review as Success).value?.id)
    }
}
