package com.galrotra.galrotra.ski.data.repo

import com.apollographql.apollo.ApolloClient
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.backcountry.common.data.util.queryAndMapLoggingErrors
import com.galrotra.common.result.ONXResult
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery

/**
 * Fetches the ski tour guidebook's content from the supergraph: from the network while online,
 * else from the normalized cache.
 */
class SkiTourRepository(
    private val apolloClient: ApolloClient,
    private val connectivityUtils: ConnectivityUtils,
) {
    /** The region with [regionId]; a Failure when it can't be fetched or the server has none. */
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
}
