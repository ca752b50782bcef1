/*
 * Declares the rides fetch and returns the whole Apollo response, so callers handle data and
 * errors themselves.
 */
package com.galrotra.galrotra.retrofit.graphpql

import com.apollographql.apollo3.api.ApolloResponse
import com.galrotra.galrotra.richcontent.GetRidesQuery

interface MyGarageGraphQL {
    suspend fun getRides(getRidesQuery: GetRidesQuery): ApolloResponse<GetRidesQuery.Data>
}
