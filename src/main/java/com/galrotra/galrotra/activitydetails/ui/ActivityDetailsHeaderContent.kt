/*
 * Wires the activity details header to the details, analytics and trail report view models and to
 * the hosting activity. The leave-trail, share and map flags follow whether the overview screen is
 * shown, and alerts also need the state to be at the start of the query flow. Callbacks are
 * remembered by their dependencies but read state through the getter only when invoked, so a kept
 * lambda still sees the latest state.
 */
package com.galrotra.galrotra.activitydetails.ui

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.util.BackcountryShareable
import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.galrotra.activitydetails.ui.analytics.ActivityDetailsAnalyticsViewModel
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsState
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.galrotra.trailreports.TrailReportOrigin
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.ui.utils.isLandscapeMode

class ActivityDetailsHeaderContent(
    private val isOverviewScreen: Boolean,
    private val onBackPressed: () -> Unit,
    private val analyticsViewModel: ActivityDetailsAnalyticsViewModel,
    private val stateDelegate: State<ActivityDetailsState>,
    private val activity: AppCompatActivity?,
    private val activityDetailsViewModel: ActivityDetailsViewModel,
    private val context: Context,
    private val trailReportsViewModel: TrailReportsViewModel,
) {
    // Reads the current state on every access
    private val state: ActivityDetailsState
        get() = stateDelegate.value

    @Composable
    fun ColumnScope.Content() {
        ActivityDetailsHeader(
            state = state,
            hasAlerts = state.isStartOfQueryFlow && isOverviewScreen,
            hasLeaveTrail = isOverviewScreen,
            hasShareAndMapButtons = isOverviewScreen,
            onBackPressed = onBackPressed,
            onHandleShareClicked = remember(analyticsViewModel, stateDelegate, activity) { {
                // A single link id is used for both the analytics event and the share URL, so the
                // logged request matches the link that is shared.
                val linkId = BackcountryShareable.generateLinkId()
                analyticsViewModel.onShareLinkRequested(linkId)
                analyticsViewModel.logViewAction(state.id, state.type)
                // With no activity type, or no hosting activity, nothing is shared, though both
                // analytics calls above have already run.
                state.type?.let { type ->
                    activity?.shareContentLink(
                        url = when (type) {
                            // This when has no else branch, so any new activity type needs its own
                            // branch here before the code compiles.
                            ActivityDetailsActivity.HIKE -> BackcountryShareable.HikeRoute
                            ActivityDetailsActivity.MTB -> BackcountryShareable.BikeRoute
                        }.generateShareUrl(state.id, linkId),
                    )
                }
            } },
            onCreateOfflineMap = remember(activityDetailsViewModel) { activityDetailsViewModel::onCreateOfflineMap },
            onGetDirections = remember(activityDetailsViewModel, context) { {
                // Orientation is read from the context at tap time, not when the lambda was
                // created.
                activityDetailsViewModel.onGetDirections(
                    isLandscapeMode = context.isLandscapeMode,
                )
            } },
            onSubmitTrailReport = remember(trailReportsViewModel) { {
                trailReportsViewModel.onAddTrailReportClicked(
                    TrailReportOrigin.QUERY_CARD_HEADER_MENU.origin,
                )
            } },
            onImproveRouteSelected = remember(activityDetailsViewModel) { activityDetailsViewModel::onImproveRoute },
        )
    }
}
