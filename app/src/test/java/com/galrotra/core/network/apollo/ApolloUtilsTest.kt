package com.galrotra.core.network.apollo

import com.apollographql.apollo.ApolloClient
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.UnarchiveTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApolloUtilsTest {
    private val server = GraphQLStandInServer()
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()
    private val mutation = UnarchiveTrailCameraMutation("cam-7")

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
    }

    /**
     * executeThrowing suspends, so runBlocking lets each test call it as a plain function and
     * catch its exceptions with assertThrows.
     */
    private fun execute() = runBlocking { apolloClient.mutation(mutation).executeThrowing() }

    @Test
    fun returnsTheData() {
        server.respond("unarchiveTrailCamera", """{"data":{"unarchiveTrailCamera":{"status":"ACCEPTED"}}}""")

        assertEquals(CommandStatus.ACCEPTED, execute().unarchiveTrailCamera?.status)
    }

    @Test
    fun throwsGraphQLErrorsEvenWithPartialDataAndNoDataAsApiException() {
        server.respond(
            "unarchiveTrailCamera",
            """{"data":{"unarchiveTrailCamera":null},"errors":[{"message":"Camera not found"}]}"""
        )
        // The field is null alongside the error, and only the message text is expected on the
        // exception.
        assertEquals(listOf("Camera not found"), assertThrows(ApolloErrorsException::class.java) { execute() }.messages)

        // An empty JSON object holds neither data nor errors.
        server.respond("unarchiveTrailCamera", """{}""")
        assertThrows(ApiException::class.java) { execute() }
    }

    @Test
    fun throwsAnUnreachableServerAsConnectionException() {
        // Closing the server before the call leaves nothing listening at its URL.
        server.close()

        assertThrows(ConnectionException::class.java) { execute() }
    }
}
