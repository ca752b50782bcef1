/*
 * Derives spot data from a map mode and a trailhead's routes: a route type, the routes matching
 * the mode, recommended and classic counts, and an order that puts local-expert classics first.
 * The list from getRelevantRoutesAndTrails is the kind the counting helpers take.
 */
package com.galrotra.backcountry.spot.util

import com.galrotra.map.MapMode
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.TrailheadsQuery
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoute
import kotlin.comparisons.compareValues

/**
 * SNOW and CLIMB map to null, so those modes have no route type.
 */
fun MapMode.toSpotRouteType(): SpotRouteType? {
    return when (this) {
        MapMode.DIRT -> SpotRouteType.Hike
        MapMode.MTB -> SpotRouteType.Bike
        MapMode.SNOW -> null
        MapMode.CLIMB -> null
    }
}

/**
 * Keeps routes whose __typename matches the mode's GraphQL type. For example, under MTB, routes of
 * types hike, bike and snow leave only the bike one, and CLIMB or null routes give an empty list.
 */
fun TrailheadsLightweightQuery.Node.getRelevantRoutesAndTrails(activityMode: MapMode): List<TrailheadsLightweightQuery.Route> {
    return when (activityMode) {
        MapMode.DIRT -> routes?.filter { it.__typename == HikeRoute.type.name }
        MapMode.MTB -> routes?.filter { it.__typename == BikeRoute.type.name }
        MapMode.SNOW -> routes?.filter { it.__typename == SnowRoute.type.name }
        MapMode.CLIMB -> null
    } ?: listOf()
}

fun List<TrailheadsLightweightQuery.Route>.getRouteTrailCounts(): RouteTrailCounts {
    // Snow routes always count as recommended, whatever their promotion reasons. Other routes need
    // RECOMMENDED in promotionReasons, and null reasons count as not recommended.
    val recommendedCount = count { it.__typename == SnowRoute.type.name || it.promotionReasons?.contains(
        RoutePromotionReason.RECOMMENDED) == true }

   // For example, 5 routes with 2 recommended give (5, 2, 3).
   return RouteTrailCounts(size, recommendedCount, size - recommendedCount)
}

fun List<TrailheadsLightweightQuery.Route>.getClassicCount(): Int = count { it.promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true }

// Local expert classic routes first.
fun List<TrailheadsQuery.Route>.sortByLocalExpertClassicRoutes(): List<TrailheadsQuery.Route> = sortedWith { first, second ->
    compareValues(second.promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true,
        first.promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true)}
