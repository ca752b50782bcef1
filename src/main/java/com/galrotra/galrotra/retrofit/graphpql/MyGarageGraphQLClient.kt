/*
 * Implements MyGarageGraphQL on top of the injected ApolloClient.
 */
package com.galrotra.galrotra.retrofit.graphpql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.galrotra.galrotra.richcontent.GetRidesQuery

class MyGarageGraphQLClient(private val apolloClient: ApolloClient): MyGarageGraphQL {
    override suspend fun getRides(getRidesQuery: GetRidesQuery): ApolloResponse<GetRidesQuery.Data> {
        // NetworkOnly bypasses the normalized cache when reading, so the rides come from the
        // network. The full response is returned without unwrapping.
        return apolloClient.query(getRidesQuery).fetchPolicy(FetchPolicy.NetworkOnly).execute()
    }
}
