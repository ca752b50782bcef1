/*
 * Renders the snow-region section of the discover trails screen from a DiscoverTrailsState. It
 * picks one of four views: a no-routes prompt when the trails layer is off, a centered spinner
 * during a blocking search, a lazy list of regions, or a not-found message. The state overload
 * turns the state into a remembered DiscoverSnowRegionsDisplay and passes it to the display
 * overload. That overload lays out the list and asks the listener for the next page once the last
 * region's key is visible, using the private LazyListState extension at the end.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsState
import com.galrotra.galrotra.discover.discovertrails.toComposeDisplay
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.galrotra.guidebook.GuideBookNoRoutesMessage
import com.galrotra.galrotra.guidebook.ui.GuideBookRegionItem
import com.galrotra.galrotra.guidebook.ui.GuideBookRegionItemListener
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandColors
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import java.time.ZonedDateTime

@Composable
fun DiscoverSnowRegions(
    state: State<DiscoverTrailsState>,
    now: ZonedDateTime,
    listener: DiscoverTrailsListener
) {
    // The layer check comes first, so the prompt wins even while a search is running.
    if (!state.value.trailsLayerOn) {
        GuideBookNoRoutesMessage(listener = listener)
    } else if (state.value.searchingForTrails &&
        (!state.value.firstSearchComplete || state.value.searchThisArea)
    ) {
        // The centered spinner replaces the list only for the first search or a search-this-area.
        // With searchingForTrails true, firstSearchComplete true and searchThisArea false,
        // existing regions stay on screen and the display overload adds its own bottom spinner
        // instead.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CircularProgressIndicator(
                color = LocalBrandColors.current.primary
            )
        }
    } else if (state.value.snowRegions.any()) {
        // Keyed on the whole state value, so any state change rebuilds the display. A new `now` on
        // its own does not.
        val display = remember(state.value) {
            DiscoverSnowRegionsDisplay(
                searchingForTrails = state.value.searchingForTrails,
                snowRegions = state.value.snowRegions.toComposeDisplay(state.value.userUnit, now),
                searchThisArea = state.value.searchThisArea
            )
        }
        DiscoverSnowRegions(display = display, listener = listener)
    } else {
        // Reached when the layer is on, no blocking search is running, and snowRegions is empty.
        Text(
            text = stringResource(R.string.cant_find_snow_regions),
            modifier = Modifier.padding(horizontal = BrandTheme.dimens.mediumLarge, vertical = BrandTheme.dimens.small),
            color = BrandTheme.colors.onSurface,
            style = LocalBrandTypography.current.body1
        )
    }
}

@Composable
fun DiscoverSnowRegions(
    display: DiscoverSnowRegionsDisplay,
    listener: GuideBookRegionItemListener
) {
    val state = rememberLazyListState()
    // Null when the list is empty.
    val regionId = display.snowRegions.lastOrNull()?.regionId

    // With an empty list both sides are null, so this is true unless searchThisArea is set.
    val isLastItemVisible = state.isScrolledToLastItem() == regionId && !display.searchThisArea

    if (isLastItemVisible) {
        // The Unit key makes the effect launch once each time the branch enters composition. After
        // 20 regions grow to 40, index 19 is no longer last, so the flag turns false and the
        // effect leaves. Scrolling to the new last item relaunches it.
        LaunchedEffect(Unit) {
            listener.onLoadNextRegionPage()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list the remaining height, so the bottom spinner row still fits
        // below it.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(BrandTheme.colors.background)
                    .nestedScroll(rememberViewInteropNestedScrollConnection()),
                state = state,
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(
                    BrandTheme.dimens.xsmall
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Items are keyed by regionId so animateItemPlacement can track them across
                // updates. Lazy list keys must be unique, so regionIds cannot repeat.
                items(
                    display.snowRegions.size,
                    key = {
                        display.snowRegions[it].regionId
                    }
                ) { index ->
                    GuideBookRegionItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = BrandTheme.dimens.mediumLarge)
                            .animateItemPlacement(),
                        display.snowRegions[index],
                        listener
                    )
                }
            }
        }

        // This spinner shows progress for a page load while the current regions remain visible.
        if (display.searchingForTrails) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(
                    color = LocalBrandColors.current.primary
                )
            }
        }
    }
}

// Key of the last visible item when the list is scrolled to its end, otherwise null.
private fun LazyListState.isScrolledToLastItem(): String? {
    // A list of 10 items counts as scrolled to the end when the last visible index is 9. Partial
    // visibility is enough.
    return if (!layoutInfo.visibleItemsInfo.isEmpty() &&
        layoutInfo.visibleItemsInfo.last().index == layoutInfo.totalItemsCount - 1
    ) {
        // Returns null if the key is not a String.
        layoutInfo.visibleItemsInfo.lastOrNull()?.key as? String
    } else null
}
