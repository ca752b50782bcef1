package com.galrotra.backcountry.guidebook

import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.SnowZoneModel

/**
 * A page of the snow guidebook's navigation: a region, a zone, a route or a snow telemetry site,
 * each with the content it shows.
 */
sealed class SnowGuideNavigationEntry {
    data class SnowRegionEntry(val snowRegion: SkiTourRegionDetailsQueryByIdQuery.SnowRegion) : SnowGuideNavigationEntry()

    data class SnowZoneEntry(val snowZone: SnowZoneModel) : SnowGuideNavigationEntry()

    data class SnowRouteEntry(val snowRoute: GuideBookSnowRoute) : SnowGuideNavigationEntry()

    /** A snow telemetry site's page, with its readings once they are known. */
    data class SnowTelemetryEntry(val snoTelMeasurements: SnoTelMeasurements?) : SnowGuideNavigationEntry()
}

/** A snow telemetry site's readings, by the station they are of. */
data class SnoTelMeasurements(val station: Station) {
    data class Station(val id: String, val name: String?, val location: Location?)

    data class Location(val lat: Double, val lon: Double)
}
