/*
 * Reads the "route_type" navigation argument, decodes it with the backcountry serializer into a
 * SkiTourRouteType and, when that works, reports a matching toolbar title through
 * onToolbarDataLoaded. It then shows SkiTourRouteList for the content type given at construction.
 * Each route click is forwarded to onRouteClicked together with an Origin chosen from that content
 * type.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.util.getBackcountrySerializer
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.core.log.Log
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteList

import kotlinx.serialization.SerializationException

internal class SkiTourDetailsRouteListEntry(
    private val onRouteClicked: (SkiTourRouteParams, Origin) -> Unit,
    private val contentType: SkiTourContentType,
    private val onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing argument leaves type null. So does a string that fails to decode with either
        // exception; those failures are logged. The list is still shown in both cases, only
        // without a toolbar title being reported.
        val type = backStackEntry.arguments?.getString("route_type")?.let { stringValue ->
            try {
                getBackcountrySerializer().decodeFromString<SkiTourRouteType>(stringValue)
            } catch (e: SerializationException) {
                Log.e("Failed to decode route type: $stringValue", e)
                null
            } catch (e: IllegalArgumentException) {
                Log.e("Failed to decode route type: $stringValue", e)
                null
            }
        }
        if (type != null) {
            // UNKNOWN maps to the generic route list title, so each decoded type yields a title.
            val titleRes = when (type) {
                SkiTourRouteType.APPROACH -> R.string.ski_tour_details_approach_list_toolbar_title
                SkiTourRouteType.DESCENT -> R.string.ski_tour_details_descent_list_toolbar_title
                SkiTourRouteType.EXIT -> R.string.ski_tour_details_exit_list_toolbar_title
                SkiTourRouteType.UNKNOWN -> R.string.ski_tour_details_route_list_toolbar_title
            }
            val toolbarTitle = stringResource(titleRes)
            // Keyed on the resolved title, so the callback runs once per distinct title rather
            // than on every recomposition.
            LaunchedEffect(toolbarTitle) {
                onToolbarDataLoaded(SkiTourDetailsToolbarData(title = toolbarTitle))
            }
        }

        // Remembered so SkiTourRouteList receives a stable lambda. The keys are the values
        // routeClicked reads from this instance.
        val onRouteClick = remember(onRouteClicked, contentType) {
            { params: SkiTourRouteParams ->
                routeClicked(params)
            }
        }

        SkiTourRouteList(
            onRouteClicked = onRouteClick,
            originFeatureType = contentType
        )
    }

    private fun routeClicked(params: SkiTourRouteParams) {
        // Route is matched by type, so any Route instance maps to ROUTE_NEARBY_ROUTE_LIST. Region
        // and Zone are matched as single values.
        val origin = when (contentType) {
            SkiTourContentType.Region -> Origin.REGION_ROUTE_LIST
            is SkiTourContentType.Route -> Origin.ROUTE_NEARBY_ROUTE_LIST
            SkiTourContentType.Zone -> Origin.ZONE_ROUTE_LIST
        }
        onRouteClicked(params, origin)
    }
}
