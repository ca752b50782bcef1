/*
 * Turns the bottom sheet state, host activity and coroutine scope into two sheet-height flags and
 * a set of action lambdas, then passes them to TrailheadNavHost. Both flags read
 * sheetState.targetValue. The nearby-trail and guidebook actions launch in localScope so they can
 * suspend on hideSheetTemporarily before acting. Route planning runs synchronously instead.
 */
package com.galrotra.backcountry.trailhead.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.setRouteBuilderFragment
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BoxScope.TrailheadBottomSheetContent(
    trailheadKeys: TrailheadKeys?,
    navController: NavHostController,
    exitFlow: () -> Unit,
    sheetState: YSBottomSheetState,
    updateTrailheadId: (String) -> Unit,
    localScope: CoroutineScope,
    hideSheetTemporarily: suspend () -> Unit,
    mainActivity: MainActivity?,
    toolbarData: MutableState<BackcountryToolbarHeaderContent?>,
) {
    // Min and Mid both count as shrunk, so any other target height, Full included, makes this
    // false.
    val isSheetShrunk = persistentSetOf(YSBottomSheetHeight.Min, YSBottomSheetHeight.Mid).contains(sheetState.targetValue)
    // Compared directly to Full rather than derived as !isSheetShrunk, so each flag tests only its
    // own heights.
    val isSheetFullHeight = sheetState.targetValue == YSBottomSheetHeight.Full
    // Writes straight into the caller-owned MutableState, replacing any previous toolbar content
    // for whoever reads toolbarData.
    val updateToolbarData = { newData: BackcountryToolbarHeaderContent -> toolbarData.value = newData }
    val zoomAndQueryNearbyTrail: (NearbyTrailQueryDependencies) -> Unit = { nearbyTrailQueryDependencies: NearbyTrailQueryDependencies ->
        localScope.launch {
            // The query starts only after hideSheetTemporarily returns. It is skipped if
            // mainActivity or asTrailsInteractionListener() is null, but hideSheetTemporarily has
            // still run by then.
            hideSheetTemporarily()
            mainActivity?.asTrailsInteractionListener()?.zoomAndQueryNearbyTrail(
                nearbyTrailQueryDependencies,
                FeatureQueryDiscoverOrigin.TRAILHEAD_CARD
            )
        }
    }
    val openGuideBookAction: (GuideBookNavigation) -> Unit = { guideBookNavigation: GuideBookNavigation ->
        localScope.launch {
           // Launched in localScope like the nearby-trail action. The suspend hideSheetTemporarily
           // and the possibly null mainActivity are handed on for openGuideBook to use.
           openGuideBook(
               hideSheetTemporarily = hideSheetTemporarily,
               mainActivity = mainActivity,
               guideBookNavigation = guideBookNavigation
           )
        }
    }
    // Runs immediately with no sheet hiding, and does nothing when mainActivity is null.
    val routePlanningAction: (ONXPoint) -> Unit = { targetOnxPoint: ONXPoint ->
        mainActivity?.setRouteBuilderFragment(
            origin = AnalyticsEvent.MarkupCrudOrigin.TRAILHEAD_CARD,
            destinationPoint = targetOnxPoint
        )
    }
    // sheetState, localScope, mainActivity and toolbarData reach TrailheadNavHost only through the
    // flags and lambdas built above. The other parameters pass through unchanged.
    TrailheadNavHost(
        trailheadKeys = trailheadKeys,
        navController = navController,
        exitFlow = exitFlow,
        isSheetShrunk = isSheetShrunk,
        isSheetFullHeight = isSheetFullHeight,
        updateTrailheadId = updateTrailheadId,
        updateToolbarData = updateToolbarData,
        zoomAndQueryNearbyTrail = zoomAndQueryNearbyTrail,
        openGuideBook = openGuideBookAction,
        setRouteBuilderFragment = routePlanningAction,
    )
}
