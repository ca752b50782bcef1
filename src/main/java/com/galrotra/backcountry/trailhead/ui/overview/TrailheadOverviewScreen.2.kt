package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryMenuItem
import com.galrotra.backcountry.common.ui.util.copyCoordinatesToClipboard
import com.galrotra.backcountry.common.ui.util.getIconRes
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.common.util.BackcountryShareable
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.common.StringWrapperAsArg
import com.galrotra.common.asStringWrapper
import com.galrotra.common.wrap
import com.galrotra.core.log.Log
import com.galrotra.map.MapMode
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.featurequery.reporterror.util.showErrorReportInFlightToast
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every action lambda is remembered with the state it reads as a key. When the state changes, the
 * lambda is rebuilt, so it never acts on an old snapshot.
 */
@Composable
private fun buildOverflowMenuItems(
    state: TrailheadOverviewState,
    onDirectionsClick: () -> Unit,
    onReportError: () -> Unit,
    onShareLinkCreated: (linkId: String) -> Unit,
    onCopyCoordinates: () -> Unit
): ImmutableList<BackcountryMenuItem> {
    val context = LocalContext.current
    // Keyed on context, so the activity lookup reruns only when the context changes. It can be
    // null, so the share and report actions use safe calls.
    val activity = remember(context) { context.getActivity() }
    val string = stringResource(R.string.trailhead_content_type)
    return persistentListOf(
        BackcountryMenuItem.Share(
            title = string,
            onShareAction = remember(state, onShareLinkCreated, activity) {
                {
                    // One link id is generated per tap. The same value goes to the callback and
                    // into the URL, so the two always match.
                    val backcountryShareUrl = BackcountryShareable.generateLinkId()
                    // A missing offline id becomes an empty string, so the URL builder always
                    // receives a String.
                    val id = state.offlineContent?.id.orEmpty()
                    if (id.isBlank()) Log.e(
                        "Sharing trailhead with null ID",
                        NullPointerException()
                    )
                    onShareLinkCreated.invoke(backcountryShareUrl)
                    activity?.shareContentLink(
                        BackcountryShareable.Trailhead.generateShareUrl(
                            id,
                            backcountryShareUrl
                        )
                    )
                }
            }
        ),
        BackcountryMenuItem.Divider,
        BackcountryMenuItem.Coordinates(
            coordinates = state.offlineContent?.coordinates,
            onCopyCoordinatesToClipboard = remember(context, onCopyCoordinates) {
                {
                    copyCoordinatesToClipboard(
                        context,
                        it,
                        onCopyCoordinates
                    )
                }
            }
        ),
        BackcountryMenuItem.Directions(onDirectionsClick = onDirectionsClick),
        BackcountryMenuItem.Divider,
        BackcountryMenuItem.Feedback(
            onReportFeedback = remember(state, onReportError, context, activity) {
                {
                    // While a report is already in flight, a tap only shows a toast and starts no
                    // second report.
                    if (state.isFeedbackInFlight) {
                        showErrorReportInFlightToast(context)
                    } else {
                        val coordinates = state.offlineContent?.coordinates
                        // Without coordinates the tap does nothing: no callback and no listener
                        // call.
                        if (coordinates != null) {
                            // The callback runs first. The listener is reached only if the
                            // activity implements ProvidesQueryCardInteractionListener.
                            onReportError()
                            (activity as? ProvidesQueryCardInteractionListener)
                                ?.provideQueryCardInteractionListener()
                                ?.onReportError(arrayListOf(), coordinates)
                        }
                    }
                }
            })
    )
}

@Composable
private fun NoRoutesChangeActivityCta(mode: MapMode, onChangeActivity: () -> Unit) {
    // The label is wrapped once and used by both the title and the description, so both show the
    // same mode text.
    val localizedMode = wrap(mode.toRoutesUiLabel())
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SimpleErrorDisplay(
            modifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing500,
                vertical = YellowstoneTheme.spacing.spacing300
            ),
            simpleErrorDisplayData = SimpleErrorDisplayData(
                imageResId = mode.getIconRes(),
                title = StringWrapperAsArg(
                    R.string.trailhead_no_onx_routes_placeholder,
                    localizedMode
                ),
                description = StringWrapperAsArg(
                    R.string.trailhead_change_activities_suggestion_long_placeholder,
                    localizedMode
                ),
                buttonText = R.string.trailhead_change_activity_button.asStringWrapper()
            ),
            onActionClick = onChangeActivity
        )
    }
}
