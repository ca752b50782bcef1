/*
 * Shows the trail reports content for a navigation destination; the back stack entry parameter is
 * never read.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.galrotra.activitydetails.trailreports.ui.ActivityDetailsTrailReports

@Composable
internal fun ActivityDetailsRootScreenLambda3(backStackEntry: NavBackStackEntry) {
    ActivityDetailsTrailReports()
}
