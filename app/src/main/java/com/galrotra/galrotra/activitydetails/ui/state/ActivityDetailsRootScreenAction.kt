/*
 * A sealed interface, so a host's exhaustive `when` must handle all five actions. Each action
 * carries only the data the host needs to carry it out.
 */
package com.galrotra.galrotra.activitydetails.ui.state

import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.featurequery.reporterror.model.ReportErrorParams
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.map.NavigateToPoint

/** What the activity details card asks of the screen that hosts it. */
sealed interface ActivityDetailsRootScreenAction {
    /**
     * The offline map is built around this point.
     */
    data class CreateOfflineMap(val centerPoint: ONXGeometry.ONXPoint) : ActivityDetailsRootScreenAction
    data class ImproveRoute(val data: ReportErrorParams) : ActivityDetailsRootScreenAction
    /**
     * Carries no data; the host only shows its message.
     */
    data object ShowReportInFlightMessage : ActivityDetailsRootScreenAction
    data class ShowUserNavDialog(val navigationData: NavigateToPoint) : ActivityDetailsRootScreenAction
    data class ZoomPreviousTrail(val nearbyTrailDeps: NearbyTrailQueryDependencies) : ActivityDetailsRootScreenAction
}
