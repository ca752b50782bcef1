package com.galrotra.galrotra.retrofit.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.supergraph.FlagReportContentMutation

/** [GraphQLClient] on the app's Apollo client; a network failure is thrown. */
class ApolloGraphQLClient(private val apolloClient: ApolloClient) : GraphQLClient {
    override suspend fun flagReportContent(mutation: FlagReportContentMutation): ApolloResponse<FlagReportContentMutation.Data> =
        apolloClient.mutation(mutation).execute().also { response -> response.exception?.let { throw it } }
}
