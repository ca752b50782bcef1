/*
 * Adapts the all-routes screen to an animated navigation destination. The host calls invoke with
 * the animation scope and the back-stack entry. The stored callbacks for toolbar data and for
 * opening summer or ski routes are passed on unchanged to AllRoutesScreen together with that
 * entry.
 */
package com.galrotra.backcountry.trailhead.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies

internal class TrailheadAllRoutesContent(
    private val onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    private val openSummerRoute: (NearbyTrailQueryDependencies) -> Unit,
    private val openSkiRoute: (GuideBookNavigation) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        AllRoutesScreen(
            navEntry = navEntry,
            onToolbarDataLoaded = onToolbarDataLoaded,
            openSummerRoute = openSummerRoute,
            openSkiRoute = openSkiRoute,
        )
    }
}
