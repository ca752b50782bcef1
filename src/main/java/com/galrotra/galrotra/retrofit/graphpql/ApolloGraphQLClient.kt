/*
 * Runs each generated query through the injected ApolloClient and unwraps one field of the
 * response data into the result that GraphQLClient declares. Each suspend method executes its call
 * and then follows the data with safe calls, so a null data object or a null field anywhere on
 * that path returns null. clearApolloStore empties the normalized cache that this same client
 * reads from. byCategoryQueryRx is the one method that does not execute: it hands back the built
 * call.
 */
package com.galrotra.galrotra.retrofit.graphpql

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.galrotra.galrotra.guidebook.GuideBookSnowRoute
import com.galrotra.galrotra.richcontent.ByCategoryQuery
import com.galrotra.galrotra.richcontent.ByIdQuery
import com.galrotra.galrotra.richcontent.RouteIdByTileIdQuery
import com.galrotra.galrotra.richcontent.SnowRegionByIdQuery
import com.galrotra.galrotra.richcontent.SnowRegionsByLocationQuery
import com.galrotra.galrotra.richcontent.SnowRouteByIdQuery
import com.galrotra.galrotra.richcontent.SnowZoneByIdQuery
import com.galrotra.galrotra.richcontent.fragment.RichContentPlaceModel

class ApolloGraphQLClient(private val apolloClient: ApolloClient): GraphQLClient {
    override suspend fun clearApolloStore() = apolloClient.apolloStore.clearAll()

    override suspend fun byIdQuery(query: ByIdQuery): RichContentPlaceModel? {
        val response = apolloClient.query(query).execute()
        return response.data?.place?.richContentPlaceModel
    }

    override suspend fun byCategoryQuery(query: ByCategoryQuery): List<RichContentPlaceModel>? {
        val response = apolloClient.query(query).execute()
        // A null places field returns null, and an empty list maps to an empty list, so callers
        // can tell that no data arrived apart from no matches.
        return response.data?.places?.map { place -> place.richContentPlaceModel }
    }

    override suspend fun snowRegions(snowRegionQuery : SnowRegionsByLocationQuery) : List<SnowRegionsByLocationQuery.SnowRegion>? {
        val response= apolloClient.query(snowRegionQuery).execute()
        return response.data?.snowRegions
    }

    override suspend fun snowRegionById(snowRegionByIdQuery : SnowRegionByIdQuery) : SnowRegionByIdQuery.SnowRegion? {
        val response= apolloClient.query(snowRegionByIdQuery).execute()
        // The by-id query still returns a list, and getOrNull(0) takes its first region. An empty
        // list gives null instead of throwing.
        return response.data?.snowRegions?.getOrNull(0)
    }

    override suspend fun snowZoneById(snowZoneByIdQuery : SnowZoneByIdQuery) : SnowZoneByIdQuery.SnowZone? {
        val response = apolloClient.query(snowZoneByIdQuery).execute()
        return response.data?.snowZone
    }

    override suspend fun snowRouteById(snowRouteByIdQuery : SnowRouteByIdQuery) : GuideBookSnowRoute? {
        val response = apolloClient.query(snowRouteByIdQuery).execute()
        val routeDataBaseModel = response.data?.snowRoutes?.firstOrNull()
        // The early return means no route gives null rather than a GuideBookSnowRoute with no
        // route. A route with no guides still builds a result, with a null guideBook.
        val guideBook = if(routeDataBaseModel == null) return null else response.data?.guides?.firstOrNull()
        return GuideBookSnowRoute(routeDataBaseModel, guideBook)
    }

    override suspend fun routeIdByTileId(routeIdByTileIdQuery: RouteIdByTileIdQuery): String? {
        val response = apolloClient.query(routeIdByTileIdQuery).execute()
        return response.data?.place?.route?.id
    }

    /**
     * The call comes back unexecuted, so the caller chooses how and when to run it.
     */
    override fun <D : Query.Data, T> byCategoryQueryRx(query: Query<D>): ApolloCall<D> {
        return apolloClient.query(query)
    }
}
