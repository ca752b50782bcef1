/*
 * Declares the trailhead GraphQL calls. Each one returns a flow of raw Apollo responses, and this
 * layer does no mapping or caching.
 */
package com.galrotra.backcountry.trailhead.data.api

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery
import com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery
import kotlinx.coroutines.flow.Flow

interface TrailheadApi {
    fun getTrailheadDetails(id: String): Flow<ApolloResponse<TrailheadDetailsQueryByIdQuery.Data>>
    /**
     * Filters by a list of identifiers instead of one id. Both overloads share the details query
     * and its data type.
     */
    fun getTrailheadDetails(identifiers: List<String>): Flow<ApolloResponse<TrailheadDetailsQueryByIdQuery.Data>>
    fun getTrailheadBikeRoutes(id: String): Flow<ApolloResponse<TrailheadBikeRoutesQueryByIdQuery.Data>>
    fun getTrailheadHikeRoutes(id: String): Flow<ApolloResponse<TrailheadHikeRoutesQueryByIdQuery.Data>>
    fun getTrailheadSkiRoutes(id: String): Flow<ApolloResponse<TrailheadSkiRoutesQueryByIdQuery.Data>>
}
