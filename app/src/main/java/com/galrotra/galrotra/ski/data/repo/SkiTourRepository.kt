/*
 * Each lookup builds an Apollo query and sets its fetch policy from the connectivity flow's
 * current value. It then executes the query and passes the response to queryAndMapLoggingErrors,
 * together with an error message and a mapper that picks the wanted field out of the response
 * data. Region and zone each map a single field. Both route lookups go through one private helper
 * and differ only in the filter they build.
 */
package com.galrotra.galrotra.ski.data.repo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.backcountry.common.data.util.queryAndMapLoggingErrors
import com.galrotra.common.result.ONXResult
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import com.galrotra.supergraph.type.SnowRouteFilter
import com.galrotra.supergraph.type.StringsFilter

/**
 * Fetches the ski tour guidebook's content from the supergraph: from the network while online,
 * else from the normalized cache. Each result is a Failure when the content can't be fetched or
 * the server has none.
 */
class SkiTourRepository(
    private val apolloClient: ApolloClient,
    private val connectivityUtils: ConnectivityUtils,
) {
    /**
     * onlineFlow.value is read when the query lambda runs, so the policy reflects connectivity at
     * that moment, not when the repository was created.
     */
    suspend fun skiRegionDetailsById(regionId: String): ONXResult<SkiTourRegionDetailsQueryByIdQuery.SnowRegion?> =
        queryAndMapLoggingErrors(
            query = {
                apolloClient.query(SkiTourRegionDetailsQueryByIdQuery(regionId))
                    .networkFirstIfOnlinePolicy(connectivityUtils.onlineFlow.value)
                    .execute()
            },
            errorMessage = "Error fetching ski tour region $regionId",
            mapData = SkiTourRegionDetailsQueryByIdQuery.Data::snowRegion,
        )

    suspend fun skiZoneDetailsById(zoneId: String): ONXResult<SkiTourZoneDetailsQueryByIdQuery.SnowZone?> =
        queryAndMapLoggingErrors(
            query = {
                apolloClient.query(SkiTourZoneDetailsQueryByIdQuery(zoneId))
                    .networkFirstIfOnlinePolicy(connectivityUtils.onlineFlow.value)
                    .execute()
            },
            errorMessage = "Error fetching ski tour zone $zoneId",
            mapData = SkiTourZoneDetailsQueryByIdQuery.Data::snowZone,
        )

    /**
     * Filters by the route's id alone; because the query takes a filter, the id lookup and the
     * identifiers lookup can share skiRouteDetails.
     */
    suspend fun skiRouteDetailsById(routeId: String): ONXResult<SkiTourRouteDetailsQueryByIdQuery.SnowRoute?> =
        skiRouteDetails(SnowRouteFilter(id = Optional.present(routeId)), "Error fetching ski tour route $routeId")

    /** The first route that has one of [identifiers]. */
    suspend fun skiRouteDetailsByIdentifiers(identifiers: List<String>): ONXResult<SkiTourRouteDetailsQueryByIdQuery.SnowRoute?> =
        skiRouteDetails(
            SnowRouteFilter(identifiers = Optional.present(StringsFilter(containsOne = Optional.present(identifiers)))),
            "Error fetching ski tour route $identifiers",
        )

    /**
     * The filter can match several routes, and only the first of snowRoutes is kept; an empty list
     * maps to null. Example: identifiers [a, b] matching routes R1 then R2 gives R1, in the order
     * the server returns them.
     */
    private suspend fun skiRouteDetails(filter: SnowRouteFilter, errorMessage: String) =
        queryAndMapLoggingErrors(
            query = {
                apolloClient.query(SkiTourRouteDetailsQueryByIdQuery(filter))
                    .networkFirstIfOnlinePolicy(connectivityUtils.onlineFlow.value)
                    .execute()
            },
            errorMessage = errorMessage,
        ) { snowRoutes.firstOrNull() }
}
