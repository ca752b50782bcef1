/*
 * Renders the trail reports tab of an activity details screen from the state of a
 * TrailReportsViewModel. ActivityDetailsTrailReports collects that state and the community
 * moderation flag, and turns the reports into display items. It then shows one of loading,
 * offline, list, error or empty content above a fixed add-report button. The list asks for more
 * reports as scrolling nears its end, and blurs items and shows a warning when the screen is
 * locked. User actions go through a remembered listener that forwards them to the view model,
 * tagged with a TrailReportOrigin.
 */
package com.galrotra.galrotra.activitydetails.trailreports.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.TrailReportConditionReportDisplayItem
import com.galrotra.galrotra.trailreports.TrailReportOrigin
import com.galrotra.galrotra.trailreports.TrailReportsListener
import com.galrotra.galrotra.trailreports.TrailReportsState
import com.galrotra.galrotra.trailreports.toDisplay
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.trailreports.compose.TrailReport
import com.galrotra.galrotra.trailreports.compose.getActionMenuItemsForReport
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.R as UiR
import com.galrotra.ui.analytics.PhotoViewed
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.compose.utils.ONXBlurredFeature
import com.galrotra.ui.compose.utils.OnBottomReached
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ActivityDetailsTrailReports() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // Resolves the activity once per context; error throws an IllegalStateException when the
        // context has no activity, because the view model below cannot be scoped without one.
        val activity = remember(context) {
            context.getActivity() ?: error("Can't find activity")
        }
        // Shared with the hosting activity
        val trailReportsViewModel = viewModel<TrailReportsViewModel>(viewModelStoreOwner = activity)
        // Both flows are collected with lifecycle awareness, so any state change recomposes this
        // function and re-runs the branch selection below.
        val trailReportsState = trailReportsViewModel.state.collectAsStateWithLifecycle()
        val communityModerationState =
            trailReportsViewModel.communityModerationEnabled.collectAsStateWithLifecycle()
        // The display conversion is cached and redone only when the reports value changes, so
        // recompositions caused by other state fields, such as isLoadingMore, reuse the same
        // immutable list.
        val trailReports = remember(trailReportsState.value.reports) {
            trailReportsState.value.reports.toDisplay(trailReportsState.value.reportType)
                .toImmutableList()
        }

        // weight(1f) gives this box all the height the column has left after CtaContainer, which
        // keeps the button pinned at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Branch order decides priority: loading wins over everything and offline wins over
            // existing reports. Reports already present are still listed when hasError is true, so
            // with hasError true and five reports the list shows. The empty display appears only
            // when no branch above matches.
            when {
                trailReportsState.value.isLoadingReports -> ONXProgressCircle()
                // Both error branches retry through the same
                // refreshTrailReportsForRichContentPlace call and differ only in the offline flag
                // passed to the error view.
                trailReportsState.value.isOffline -> BackcountryErrorCta(isOffline = true) {
                    trailReportsViewModel.refreshTrailReportsForRichContentPlace()
                }

                trailReports.isNotEmpty() -> TrailReportsList(
                    trailReportsState.value,
                    rememberTrailReportsListener(trailReportsViewModel),
                    trailReports,
                    communityModerationState.value
                )

                trailReportsState.value.hasError -> BackcountryErrorCta(isOffline = false) {
                    trailReportsViewModel.refreshTrailReportsForRichContentPlace()
                }

                else -> EmptyDisplay()
            }
        }

        // The add button sits outside the state box, so it shows in every state, including loading
        // and error. When the screen is locked it is disabled rather than hidden.
        CtaContainer(
            isScreenLocked = trailReportsState.value.isScreenLocked,
            onAddTrailReportClicked = {
                trailReportsViewModel.onAddTrailReportClicked(TrailReportOrigin.TRAIL_REPORTS_TAB_BUTTON.origin)
            }
        )
    }
}

@Composable
private fun EmptyDisplay() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Equal spacers above and below give the empty message vertical breathing room inside the
        // centered box.
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))

        SimpleErrorDisplay(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            data = SimpleErrorDisplayData(
                icon = UiR.drawable.ic_map_ugc,
                message = R.string.activity_details_trail_reports_empty_message.asStringWrapper()
            )
        )

        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
    }
}

@Composable
private fun TrailReportsList(
    trailReportsState: TrailReportsState,
    listener: TrailReportsListener,
    trailReports: ImmutableList<TrailReportConditionReportDisplayItem>,
    communityModerationEnabled: Boolean,
) {
    // The remembered list state keeps the scroll position across recompositions and is shared with
    // OnBottomReached to watch how far the list has scrolled.
    val listState = rememberLazyListState()

    // Registers the listener's end-of-list callback with a buffer of 3. The listener forwards this
    // to endOfReportsListReached on the view model, which handles the paging.
    listState.OnBottomReached(
        buffer = 3,
        onLoadMore = listener::onEndOfReportsListReached
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(YellowstoneTheme.spacing.spacing200),
    ) {
        // When locked, a warning row is inserted as the first item, ahead of the blurred reports.
        if (trailReportsState.isScreenLocked) {
            item {
                AccuracyWarningTrailReportHide()
            }
        }

        // With a null key, items are identified by position. Each report is wrapped in
        // ONXBlurredFeature, and the blur modifier it supplies is chained after the horizontal
        // padding. The same locked flag is also passed to TrailReport. Menu items are rebuilt per
        // report from the moderation flag.
        itemsIndexed(
            trailReports,
            key = null,
            contentType = { _, _ -> null }
        ) { index, trailReport ->
            ONXBlurredFeature(
                trailReportsState.isScreenLocked,
                {},
                content = { blurModifier ->
                    TrailReport(
                        item = trailReport,
                        modifier = Modifier
                            .padding(horizontal = YellowstoneTheme.spacing.spacing50)
                            .then(blurModifier),
                        listener = listener,
                        isScreenLocked = trailReportsState.isScreenLocked,
                        menuItems = getActionMenuItemsForReport(
                            trailReport,
                            communityModerationEnabled,
                            listener
                        ),
                    )
                }
            )

            // Spacers go only between reports: with three reports, index 0 and 1 get one and index
            // 2 does not, so no extra gap sits above the loading footer.
            if (index < trailReports.lastIndex) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
            }
        }

        // A full-width spinner is appended as a footer while the next page loads, below the last
        // report.
        if (trailReportsState.isLoadingMore) {
            item {
                ONXProgressCircle(modifier = Modifier.fillParentMaxWidth())
            }
        }
    }
}

@Composable
private fun CtaContainer(
    isScreenLocked: Boolean,
    onAddTrailReportClicked: () -> Unit,
) {
    // The surface paints the primary background with an 8 dp shadow, so the button bar stands
    // apart from list content scrolling behind it.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundPrimary,
        shadowElevation = 8.dp
    ) {
        // The button stays visible when locked but switches to the disabled state, so taps do not
        // reach onAddTrailReportClicked.
        YSButtonPrimary(
            modifier = Modifier
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                    vertical = YellowstoneTheme.spacing.spacing300
                ),
            leadingIcon = YSIconContent(
                painter = painterResource(UiR.drawable.ic_add_map_ugc),
                contentDescription = ""
            ),
            text = stringResource(
                R.string.activity_details_trail_reports_add_trail_report_cta
            ),
            state = if (isScreenLocked) YSButtonState.DISABLED else YSButtonState.ENABLED,
            onClick = onAddTrailReportClicked
        )
    }
}

/**
 * remember without keys builds the listener once, so TrailReportsList receives the same instance
 * on every recomposition instead of a new object each time.
 */
@Composable
private fun rememberTrailReportsListener(
    trailReportsViewModel: TrailReportsViewModel
) = remember {
    object : TrailReportsListener {
        /**
         * Deletion is tagged with the tab origin, while adding from the list uses the tab button
         * origin, the same one the bottom button passes.
         */
        override fun onDeleteReportFromListClicked(id: String) = trailReportsViewModel
            .onDeleteReportButtonClicked(id, TrailReportOrigin.TRAIL_REPORTS_TAB.origin)

        override fun onAddTrailReportFromListClicked() = trailReportsViewModel
            .onAddTrailReportClicked(TrailReportOrigin.TRAIL_REPORTS_TAB_BUTTON.origin)

        override fun onEndOfReportsListReached() = trailReportsViewModel
            .endOfReportsListReached()

        override fun onPhotoClicked(
            report: TrailReportConditionReportDisplayItem,
            location: Int
        ) = trailReportsViewModel
            .onPhotoClicked(report, location)

        override fun onDescriptionExpanded(id: String) = trailReportsViewModel
            .sendDescriptionExpandedEvent(id)

        /**
         * Unlike the other callbacks, this passes the TrailReportOrigin value itself rather than
         * its origin property.
         */
        override fun onReportContentClicked(report: TrailReportConditionReportDisplayItem) =
            trailReportsViewModel
                .onReportContentClicked(report, TrailReportOrigin.TRAIL_REPORTS_TAB)

        /**
         * Photo-viewed and viewer-closed events are accepted but do nothing on this screen.
         */
        override fun onPhotoViewed(photoViewed: PhotoViewed) = Unit

        override fun onPhotoViewerClosed() = Unit
    }
}
