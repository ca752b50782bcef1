package com.galrotra.map

import com.galrotra.geometry.ONXPoint

/**
 * A request to navigate, made from [origin]: its stops ([destinationPoints], a single destination
 * or the two ends of a trail or route), the [waypoints] the route passes between them, and where
 * it starts ([startPoint]; the device's location when null). [destinationAnalyticsTypeName] names
 * what the points are (a trailhead, a route) for analytics.
 */
data class NavigateToPoint(
    val destinationType: DestinationType = DestinationType.SINGLE_DESTINATION,
    val destinationPoints: List<NavigateToDestination> = emptyList(),
    val waypoints: List<ONXPoint> = emptyList(),
    val origin: NavigateToOrigin,
    val destinationAnalyticsTypeName: String? = null,
    val startPoint: ONXPoint? = null,
) {
    /**
     * To [points] in order: the route passes each; the first is the stop and a last one the other
     * end.
     */
    constructor(points: List<ONXPoint>, origin: NavigateToOrigin, destinationAnalyticsTypeName: String?) : this(
        destinationType = if (points.size > 1) DestinationType.MULTI_DESTINATION_TRAIL else DestinationType.SINGLE_DESTINATION,
        destinationPoints = listOfNotNull(
            points.firstOrNull()?.let { NavigateToDestination(it, DestinationOrder.DEST_A) },
            points.drop(1).lastOrNull()?.let { NavigateToDestination(it, DestinationOrder.DEST_B) },
        ),
        waypoints = points,
        origin = origin,
        destinationAnalyticsTypeName = destinationAnalyticsTypeName,
    )

    /** To one stop, [pushPoint], named [title]. */
    constructor(destinationType: DestinationType, pushPoint: ONXPoint, title: String, origin: NavigateToOrigin) : this(
        destinationType = destinationType,
        destinationPoints = listOf(NavigateToDestination(pushPoint, DestinationOrder.DEST_A, title)),
        origin = origin,
    )

    /** The stops' points in their order. */
    val points: List<ONXPoint> get() = destinationsOrdered().mapNotNull { it.point }

    fun destinationsOrdered(): List<NavigateToDestination> = destinationPoints.sortedBy { it.destinationOrder }

    fun firstPoint(): NavigateToDestination = destinationsOrdered().first()
}

/** One stop of a [NavigateToPoint]: its [point] (none while unknown), its place and its [name]. */
data class NavigateToDestination(
    val point: ONXPoint?,
    val destinationOrder: DestinationOrder,
    val name: String? = null,
)

/** The stops' order: the first stop, then the other end. */
enum class DestinationOrder { DEST_A, DEST_B }

/** What a navigation request goes to: one place, a trail's two ends, or the user's own route. */
enum class DestinationType { SINGLE_DESTINATION, MULTI_DESTINATION_TRAIL, UGC_ROUTE }

/** Where a navigation request comes from, with the name analytics report. */
enum class NavigateToOrigin(val type: String) {
    QUERY_CARD("query card"),
    QUERY_CARD_FOLLOW("query card follow"),
    CONTENT_COLLECTION_MARKUP_MENU("content collection markup menu"),
}
