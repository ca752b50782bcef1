/*
 * Implements SpotApi by building Apollo trailhead queries and handing back each call's response
 * Flow unmapped. The graph-id lookup uses the full TrailheadsQuery, while the tile and identifier
 * lookups use the lightweight query with a result limit.
 */
package com.galrotra.galrotra.spot.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.TrailheadsQuery
import com.galrotra.supergraph.type.LocationFilter
import com.galrotra.supergraph.type.RouteFilter
import com.galrotra.supergraph.type.StringsFilter
import com.galrotra.supergraph.type.TileZXYInput
import com.galrotra.supergraph.type.TrailheadFilter

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SpotApiGraphQL @Inject constructor(
    private val apolloClient: ApolloClient
) : SpotApi {

    override fun getSpotById(graphId: String, routeTypename: String?): Flow<ApolloResponse<TrailheadsQuery.Data>> {
        val trailheadFilter = TrailheadFilter(id = Optional.present(graphId))
        // A null route type yields no RouteFilter, which presentIfNotNull turns into an absent
        // argument, so routes are not narrowed by vehicle type.
        val routeFilter = if (routeTypename != null) RouteFilter(vehicleTypes = Optional.present(listOf(routeTypename))) else null

        val trailheadsQuery = TrailheadsQuery(
            trailheadFilter = Optional.present(trailheadFilter),
            routeFilter = Optional.presentIfNotNull(routeFilter)
        )

        // Only the query is built here; the request runs when the returned Flow is collected.
        return apolloClient
            .query(trailheadsQuery)
            .toFlow()
    }

    override fun getSpotsWithinTile(tileCoordinates: TileCoordinates, cursor: String?): Flow<ApolloResponse<TrailheadsLightweightQuery.Data>> {
        // Tile results are limited to 50 per call; a null cursor is still wrapped in
        // Optional.present, so it goes out as an explicit null argument rather than being omitted.
        val trailheadsLightweightQuery = TrailheadsLightweightQuery(
            filter = Optional.present(TrailheadFilter(location = Optional.present(LocationFilter(tileZXY = Optional.present(tileCoordinates.toTileZXYInput())))))  ,
            limit = Optional.present(50),
            cursor = Optional.present(cursor)
        )

        return apolloClient
            .query(trailheadsLightweightQuery)
            .toFlow()
    }

    override fun getSpotByIdentifiers(identifiers: List<String>): Flow<ApolloResponse<TrailheadsLightweightQuery.Data>> {
        // The filter matches any of the given identifiers but the limit of 1 asks for at most one
        // node, so with several matches only one comes back.
        val trailheadsByIdentifiersQuery = TrailheadsLightweightQuery(
            filter = Optional.present(
                TrailheadFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            _in = Optional.present(identifiers)
                        )
                    )
                )
            ),
            limit = Optional.present(1)
        )

        return apolloClient.query(trailheadsByIdentifiersQuery).toFlow()
    }

}

/**
 * Copies z, x and y one to one into the GraphQL tile input.
 */
private fun TileCoordinates.toTileZXYInput(): TileZXYInput = TileZXYInput(
    z = z,
    x = x,
    y = y
)
