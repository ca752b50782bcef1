/*
 * Builds each Apollo query from the caller's identifiers or id and returns the injected
 * ApolloClient's response Flow as is, with no mapping or error handling at this layer.
 * Identifier-keyed queries put the whole list into a StringsFilter's containsOne field, and the
 * details and nearby queries also attach a RouteFilter restricted to one route typename, built by
 * buildNearbyFilter. Each call creates a fresh query object, and the class keeps no state besides
 * the client.
 */
package com.galrotra.galrotra.activitydetails.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.util.getRouteTypename
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import com.galrotra.supergraph.BikeRouteDetailsByIdQuery
import com.galrotra.supergraph.BikeRouteMapDataQuery
import com.galrotra.supergraph.HikeRouteDetailsByIdQuery
import com.galrotra.supergraph.HikeRouteMapDataQuery
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.BikeRouteFilter
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.HikeRouteFilter
import com.galrotra.supergraph.type.RouteFilter
import com.galrotra.supergraph.type.StringsFilter
import kotlinx.coroutines.flow.Flow

internal class ActivityDetailsApiGraphQL(
    private val apolloClient: ApolloClient,
) : ActivityDetailsApi {
    override fun bikeRouteDetailsById(identifiers: List<String>): Flow<ApolloResponse<BikeRouteDetailsByIdQuery.Data>> {
        // Every argument is wrapped in Optional.present so Apollo serialises it; an absent
        // Optional would leave the argument out of the request. The nearby filter is fixed to the
        // BikeRoute typename, so nearby routes for this query are bike routes only.
        val query = BikeRouteDetailsByIdQuery(
            filter = Optional.present(
                BikeRouteFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            containsOne = Optional.present(identifiers),
                        ),
                    ),
                ),
            ),
            bikeNumberOfNearbyRoutesFilter = buildNearbyFilter(typename = BikeRoute.type.name),
        )

        // The repository layer collects this Flow and converts each emitted response into an
        // ONXResult.
        return apolloClient
            .query(query)
            .toFlow()
    }

    /**
     * Same shape as the bike query, but with HikeRouteFilter and the nearby filter fixed to the
     * HikeRoute typename.
     */
    override fun hikeRouteDetailsById(identifiers: List<String>): Flow<ApolloResponse<HikeRouteDetailsByIdQuery.Data>> {
        val query = HikeRouteDetailsByIdQuery(
            filter = Optional.present(
                HikeRouteFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            containsOne = Optional.present(identifiers),
                        ),
                    ),
                ),
            ),
            hikeNumberOfNearbyRoutesFilter = buildNearbyFilter(typename = HikeRoute.type.name),
        )

        return apolloClient
            .query(query)
            .toFlow()
    }

    /**
     * Map data is fetched by a single id passed straight through, with no filter wrapping.
     */
    override fun bikeRouteMapDataById(id: String): Flow<ApolloResponse<BikeRouteMapDataQuery.Data>> {
        val query = BikeRouteMapDataQuery(id = id)

        return apolloClient
            .query(query)
            .toFlow()
    }

    override fun hikeRouteMapDataById(id: String): Flow<ApolloResponse<HikeRouteMapDataQuery.Data>> {
        val query = HikeRouteMapDataQuery(id = id)

        return apolloClient
            .query(query)
            .toFlow()
    }

    /**
     * Uses the generic RouteFilter rather than a bike or hike filter, so the same query serves
     * either route type.
     */
    override fun attributionById(identifiers: List<String>): Flow<ApolloResponse<ActivityDetailsAttributionQuery.Data>> {
        val query = ActivityDetailsAttributionQuery(
            filter = Optional.present(
                RouteFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            containsOne = Optional.present(identifiers),
                        ),
                    ),
                ),
            ),
        )

        return apolloClient
            .query(query)
            .toFlow()
    }

    override fun conditionPreviewById(routeId: String): Flow<ApolloResponse<ActivityDetailsConditionPreviewQuery.Data>> {
        val query = ActivityDetailsConditionPreviewQuery(routeId = routeId)

        return apolloClient
            .query(query)
            .toFlow()
    }

    override fun nearbyRoutes(
        activityType: ActivityDetailsActivity,
        identifiers: List<String>,
    ): Flow<ApolloResponse<ActivityDetailsNearbyRoutesQuery.Data>> {
        // Unlike the details queries, the typename comes from the activity type at call time,
        // through getRouteTypename.
        val query = ActivityDetailsNearbyRoutesQuery(
            filter = Optional.present(
                RouteFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            containsOne = Optional.present(identifiers),
                        ),
                    ),
                ),
            ),
            typenameFilter = buildNearbyFilter(typename = activityType.getRouteTypename()),
        )

        return apolloClient
            .query(query)
            .toFlow()
    }

    /**
     * Build the filter object for fetching nearby routes.
     */
    private fun buildNearbyFilter(typename: String): Optional<RouteFilter> {
        // Wraps the typename in a one-element list, so a typename of "HikeRoute" yields typename =
        // ["HikeRoute"] with no other RouteFilter fields set.
        return Optional.present(
            RouteFilter(
                typename = Optional.present(listOf(typename)),
            ),
        )
    }
}
