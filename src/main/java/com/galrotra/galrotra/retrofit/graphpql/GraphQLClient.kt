/*
 * Declares the GraphQL operations the app needs. Each method takes a generated typed query and
 * returns one unwrapped result, or null when the response lacks it. ApolloGraphQLClient is the
 * implementation shown.
 */
package com.galrotra.galrotra.retrofit.graphpql

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Query
import com.galrotra.galrotra.guidebook.GuideBookSnowRoute
import com.galrotra.galrotra.richcontent.ByCategoryQuery
import com.galrotra.galrotra.richcontent.ByIdQuery
import com.galrotra.galrotra.richcontent.RouteIdByTileIdQuery
import com.galrotra.galrotra.richcontent.SnowRegionByIdQuery
import com.galrotra.galrotra.richcontent.SnowRegionsByLocationQuery
import com.galrotra.galrotra.richcontent.SnowRouteByIdQuery
import com.galrotra.galrotra.richcontent.SnowZoneByIdQuery
import com.galrotra.galrotra.richcontent.fragment.RichContentPlaceModel

interface GraphQLClient {
    /**
     * In ApolloGraphQLClient this is the Boolean from clearing the Apollo normalized cache.
     */
    suspend fun clearApolloStore (): Boolean
    suspend fun byIdQuery(byIdQuery: ByIdQuery): RichContentPlaceModel?
    suspend fun byCategoryQuery(byCategoryQuery: ByCategoryQuery): List<RichContentPlaceModel>?
    suspend fun snowRegions(snowRegionQuery: SnowRegionsByLocationQuery): List<SnowRegionsByLocationQuery.SnowRegion>?
    suspend fun snowRegionById(snowRegionByIdQuery: SnowRegionByIdQuery): SnowRegionByIdQuery.SnowRegion?
    suspend fun snowZoneById(snowZoneByIdQuery: SnowZoneByIdQuery): SnowZoneByIdQuery.SnowZone?
    suspend fun snowRouteById(snowRouteByIdQuery : SnowRouteByIdQuery): GuideBookSnowRoute?
    suspend fun routeIdByTileId(routeIdByTileIdQuery : RouteIdByTileIdQuery): String?
    fun <D: Query.Data, T> byCategoryQueryRx(query: Query<D>): ApolloCall<D>
}
