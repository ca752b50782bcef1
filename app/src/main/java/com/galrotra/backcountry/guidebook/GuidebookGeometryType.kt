/*
 * Maps navigation arguments to the most specific geometry they name, checking routes first, then
 * the zone, then the region, and returns null when none is set.
 */
package com.galrotra.backcountry.guidebook

fun GuideBookNavigation.toGuidebookGeometryType(): GuidebookGeometryType? =
    when {
        // A list such as listOf("") still counts as a route, because the list is only checked for
        // emptiness and not for blank entries.
        !routeId.isNullOrBlank() ||
            !routeRichContentId.isNullOrBlank() ||
            !routeIdentifiers.isNullOrEmpty() -> GuidebookGeometryType.ROUTE

        !zoneId.isNullOrBlank() -> GuidebookGeometryType.ZONE

        !regionId.isNullOrBlank() -> GuidebookGeometryType.REGION

        else -> null
    }

enum class GuidebookGeometryType {
    ROUTE,
    ZONE,
    REGION,
}
