package com.galrotra.galrotra.retrofit.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.galrotra.supergraph.FlagReportContentMutation

/** The app's calls to the supergraph that go through its GraphQL client. */
interface GraphQLClient {
    suspend fun flagReportContent(mutation: FlagReportContentMutation): ApolloResponse<FlagReportContentMutation.Data>

    suspend fun <D : Query.Data> query(query: Query<D>): ApolloResponse<D>

    suspend fun <D : Mutation.Data> mutation(mutation: Mutation<D>): ApolloResponse<D>
}
