/*
 * Declares the spot data source as three GraphQL queries, one by graph id, one by map tile with a
 * paging cursor and one by identifiers, each returning a Flow of raw Apollo responses.
 */
package com.galrotra.galrotra.spot.data.api

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.TrailheadsQuery

import kotlinx.coroutines.flow.Flow

interface SpotApi {

    fun getSpotById(graphId: String, routeTypename: String?): Flow<ApolloResponse<TrailheadsQuery.Data>>

    fun getSpotsWithinTile(tileCoordinates: TileCoordinates, cursor: String?): Flow<ApolloResponse<TrailheadsLightweightQuery.Data>>

    fun getSpotByIdentifiers(identifiers: List<String>): Flow<ApolloResponse<TrailheadsLightweightQuery.Data>>

}
