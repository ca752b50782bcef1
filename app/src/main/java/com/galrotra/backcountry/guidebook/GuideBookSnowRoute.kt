/*
 * Pairs a route query result with its optional guide and gives the pair value equality. Two
 * wrappers with equal route and guide compare equal and hash alike.
 */
package com.galrotra.backcountry.guidebook

import com.galrotra.supergraph.SnowRouteByIdQuery

class GuideBookSnowRoute(
    val route: SnowRouteByIdQuery.SnowRoute,
    val guide: SnowRouteByIdQuery.Guide?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuideBookSnowRoute) return false
        if (route != other.route) return false
        if (guide != other.guide) return false
        return true
    }

    /**
     * A null guide contributes 0 to the hash.
     */
    override fun hashCode(): Int = route.hashCode() * 31 + (guide?.hashCode() ?: 0)

    override fun toString(): String = "GuideBookSnowRoute(route=$route, guide=$guide)"
}
