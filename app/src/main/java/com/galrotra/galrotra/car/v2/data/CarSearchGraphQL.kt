/*
 * Runs car search and nearby-route queries through the supergraph client, and turns every failure
 * into a logged null or empty list instead of a thrown error. Both methods follow the same two
 * steps. First they execute the query and catch an Apollo exception raised during execution. Then
 * they read the response data, and when that data is missing they log what the response says about
 * the failure and return the fallback.
 */
package com.galrotra.galrotra.car.v2.data

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.log.Log
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.galrotra.search.searchby.impl.search.toBoundsInput
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.fragment.RouteWithGeometry

class CarSearchGraphQL(
    private val superGraphClient: SupergraphClient,
) : CarSearchApi {

    /**
     * A blank search text is sent as an absent query, so the search is limited only by the
     * bounding box, and results are capped at CAR_SEARCH_LIMIT entries.
     */
    override suspend fun search(searchText: String, bbox: ONXBoundingBox): SearchQuery.SearchConnection? {
        val response = try {
            superGraphClient.query(
                SearchQuery(
                    query = if (searchText.isNotNullNorBlank()) Optional.presentIfNotNull(searchText) else Optional.absent(),
                    bounds = Optional.presentIfNotNull(bbox.toBoundsInput()),
                    entries = Optional.presentIfNotNull(CAR_SEARCH_LIMIT)
                )
            ).execute()
        } catch (e: ApolloException) {
            Log.e("Car Search failed with exception", e)
            return null
        }

        try {
            // This fallback runs when the data or its search connection is null. It logs the
            // response's exception or its GraphQL error messages and returns null.
            return response.data?.searchConnection ?: run {
                response.exception?.let { Log.e("Car Search failed with exception", it) } ?: response.errors?.forEach { error ->
                    Log.e("Car Search failed with graphql error: ${error.message}")
                }
                return null
            }
        } catch (e: ApolloException) {
            Log.e("Car Search failed with exception", e)
            return null
        }
    }

    override suspend fun searchNearbyRoutes(query: RouteGeometryByCategoryQuery): List<RouteWithGeometry> {
        val response = try {
            superGraphClient.query(query).execute()
        } catch (e: ApolloException) {
            Log.e("Car Search Nearby Trails failed with exception", e)
            return emptyList()
        }

        try {
            // Each place is reduced to its route-with-geometry fragment. Missing data or a missing
            // places list gives an empty list rather than null.
            return response.data?.places?.map { it.routeWithGeometry } ?: run {
                response.exception?.let { Log.e("Car Search Nearby Trails failed with exception", it) } ?: response.errors?.forEach { error ->
                    Log.e("Car Search Nearby Trails failed with graphql error: ${error.message}")
                }
                return emptyList()
            }
        } catch (e: ApolloException) {
            Log.e("Car Search Nearby Trails failed with exception", e)
            return emptyList()
        }
    }
    
    companion object {
        private const val CAR_SEARCH_LIMIT = 25
    }
}
