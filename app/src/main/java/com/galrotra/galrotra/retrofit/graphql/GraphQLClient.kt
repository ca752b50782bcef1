package com.galrotra.galrotra.retrofit.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.supergraph.FlagReportContentMutation

/** The app's calls to the supergraph that go through its GraphQL client. */
interface GraphQLClient {
    suspend fun flagReportContent(mutation: FlagReportContentMutation): ApolloResponse<FlagReportContentMutation.Data>
}
