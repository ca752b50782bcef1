/*
 * Builds the activity details bottom sheet by passing the nav host its controller, the sheet state
 * and callbacks that forward to the details, analytics and trail report view models. Each callback
 * is wrapped in remember keyed on what it uses, so the same function instance is kept across
 * recompositions and rebuilt only when that key changes. Content is an extension on BoxScope, so
 * it can only be called inside a Box.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.galrotra.activitydetails.ui.analytics.ActivityDetailsAnalyticsViewModel
import com.galrotra.galrotra.trailreports.TrailReportOrigin
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

class ActivityDetailsBottomSheetContent(
    private val navController: NavHostController,
    private val bottomSheetState: YSBottomSheetState,
    private val activityDetailsViewModel: ActivityDetailsViewModel,
    private val analyticsViewModel: ActivityDetailsAnalyticsViewModel,
    private val trailReportsViewModel: TrailReportsViewModel,
    private val hideSheet: MutableState<Boolean>,
    private val onBackPressed: () -> Unit,
) {

    @Composable
    fun BoxScope.Content() {
        ActivityDetailsNavHost(
            navController = navController,
            bottomSheetState = bottomSheetState,
            onAddToTrip = remember(activityDetailsViewModel) { activityDetailsViewModel::onAddToTrip },
            onNavigateToActivity = remember(activityDetailsViewModel) { activityDetailsViewModel::onNavigateToActivity },
            onLogAnalyticsEvent = remember(analyticsViewModel) { analyticsViewModel::logEvent },
            onSubmitTrailReport = remember(trailReportsViewModel) { {
                // Reports started from this sheet are tagged with the conditions summary origin,
                // while the header menu passes its own origin.
                trailReportsViewModel.onAddTrailReportClicked(
                    TrailReportOrigin.QUERY_CARD_CONDITIONS_SUMMARY.origin,
                )
            } },
            // Hides the bottom sheet while the report flow is shown
            onAddReportButtonTapped = remember(hideSheet) { { hideSheet.value = true } },
            onBackPressed = onBackPressed,
        )
    }
}
