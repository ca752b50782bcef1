package com.galrotra.galrotra.deeplinking

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.layers.v2.MapLayersFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/** A ranged waypoint link: the new waypoint at the link's point, or at the map's centre. */
internal suspend fun DeepLinkMainComponent.rangedWaypointWork(scope: CoroutineScope, destination: DeepLinkingConstants.Destination) {
    val latitude = destination.parameters?.get(DeepLinkingConstants.Parameter.LATITUDE)?.toDoubleOrNull()
    val longitude = destination.parameters?.get(DeepLinkingConstants.Parameter.LONGITUDE)?.toDoubleOrNull()
    val point = if (latitude != null && longitude != null) ONXPoint(latitude = latitude, longitude = longitude) else null
    mainActivity.setCreateWaypointFragment(origin = AnalyticsEvent.MarkupCrudOrigin.DEEPLINK, point = point)
}

/** A recent imagery link (offroad app): the recent imagery where the basemaps' update gives it, else the basemap card. */
internal suspend fun DeepLinkMainComponent.recentImageryWork(scope: CoroutineScope, handleNoRecentImagery: () -> Unit) {
    if (offroadBasemapsLayersFeatureAccess.hasFeatureAccess.firstOrNull() == true) {
        basemapImageryViewModel.updateRecentImageryLayerVisibility(true)
    } else {
        handleNoRecentImagery()
    }
}

/** A layer link (offroad app): the user's map layers. */
internal suspend fun DeepLinkMainComponent.layerWork(scope: CoroutineScope, destination: DeepLinkingConstants.Destination) {
    mainActivity.showFragmentSlide(MapLayersFragment.newInstance())
}

/** A link's map mode becomes the map's current mode. */
internal suspend fun DeepLinkMainComponent.applyMapModeDeepLink(mode: MapMode) {
    mainActivityViewModel.saveCurrentMapMode(mode)
}
