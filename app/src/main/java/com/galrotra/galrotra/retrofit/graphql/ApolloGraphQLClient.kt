/*
 * Runs supergraph operations on the Apollo client it is given. flagReportContent goes through the
 * generic mutation, so all three calls follow one rule: a response whose exception is set is
 * thrown, while errors in the response's errors list come back inside the response.
 */
package com.galrotra.galrotra.retrofit.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.galrotra.supergraph.FlagReportContentMutation

/** [GraphQLClient] on the app's Apollo client; a network failure is thrown. */
class ApolloGraphQLClient(private val apolloClient: ApolloClient) : GraphQLClient {
    override suspend fun flagReportContent(mutation: FlagReportContentMutation): ApolloResponse<FlagReportContentMutation.Data> =
        mutation(mutation)

    /**
     * When exception is null, the response is returned unchanged.
     */
    override suspend fun <D : Query.Data> query(query: Query<D>): ApolloResponse<D> =
        apolloClient.query(query).execute().also { response -> response.exception?.let { throw it } }

    override suspend fun <D : Mutation.Data> mutation(mutation: Mutation<D>): ApolloResponse<D> =
        apolloClient.mutation(mutation).execute().also { response -> response.exception?.let { throw it } }
}
