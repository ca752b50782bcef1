/*
 * Groups route previews by activity into separate bike, hike and ski lists. Each list defaults to
 * an empty persistent list, so a caller can set only the activities it has. The class is annotated
 * @Immutable and holds only immutable list types, which lets Compose treat it as stable. The
 * companion adds one ready-made sample that holds two ski routes and no bike or hike routes.
 */
package com.galrotra.backcountry.common.ui.model

import androidx.compose.runtime.Immutable
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Represents routes categorized by activity.
 */
@Immutable
data class RoutesByActivity(
    val bikeRoutes: ImmutableList<NearbyActivityDetailsRoutePreviewData> = persistentListOf(),
    val hikeRoutes: ImmutableList<NearbyActivityDetailsRoutePreviewData> = persistentListOf(),
    val skiRoutes: ImmutableList<SkiTourRoutePreviewData> = persistentListOf(),
) {
    /**
     * The sample pairs an approach route with a gain of 145.2 and no loss against a descent route
     * with a loss of 296.0 and no gain, both in feet, over .8 and .4 miles. A preview therefore
     * shows each nullable elevation field both set and unset.
     */
    companion object {
        /**
         * Built on first access and reused for every later read. Being internal, it is visible
         * only inside this module.
         */
        internal val samplePreviewData: RoutesByActivity by lazy {
            // Only skiRoutes is passed, so bikeRoutes and hikeRoutes keep their empty defaults.
            RoutesByActivity(
                skiRoutes =
                    persistentListOf(
                        SkiTourRoutePreviewData(
                            id = "id1",
                            richContentId = "richId1",
                            name = "Route 1 Name",
                            routeType = SkiTourRouteType.APPROACH,
                            promotion = null,
                            photo = null,
                            avalancheForecast = AvalancheSeverity.MODERATE,
                            aspects = persistentListOf(SlopeAspectCompassDirection.E),
                            atesLevel = AtesLevel.SIMPLE,
                            distanceUnits = DistanceUnit.MILE,
                            length = .8,
                            elevationUnits = DistanceUnit.FOOT,
                            totalElevationGain = 145.2,
                            totalElevationLoss = null,
                        ),
                        SkiTourRoutePreviewData(
                            id = "id2",
                            richContentId = "richId2",
                            name = "Route 2 Name",
                            routeType = SkiTourRouteType.DESCENT,
                            promotion = null,
                            photo = null,
                            avalancheForecast = AvalancheSeverity.MODERATE,
                            aspects = persistentListOf(SlopeAspectCompassDirection.SE),
                            atesLevel = AtesLevel.SIMPLE,
                            distanceUnits = DistanceUnit.MILE,
                            length = .4,
                            elevationUnits = DistanceUnit.FOOT,
                            totalElevationGain = null,
                            totalElevationLoss = 296.0,
                        ),
                    ),
            )
        }
    }
}
