/*
 * Provides the attribution screen as a composable navigation destination; the animated content
 * scope and back stack entry fit the call signature but are never read.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.galrotra.galrotra.activitydetails.attribution.ui.ActivityDetailsAttribution

data object ActivityDetailsAttributionDestination {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        ActivityDetailsAttribution()
    }
}
