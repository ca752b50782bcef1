/*
 * Renders the garage home screen from a list of ride display items and the refreshing and offline
 * flags, and reports user actions only through the event callback. A header row holds either a
 * vehicles title with a count in brackets or a filter prompt, followed by a sync or offline icon
 * button. Below it, a weighted box shows either an add-vehicle prompt or one MyGarageHomeRideItem
 * per ride, and both lists slide down with the pull-refresh gesture. The pull gesture and the sync
 * button both send RefreshGarageStarted, and both are disabled while refreshing or offline.
 */
package com.galrotra.galrotra.mygarage.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent
import com.galrotra.galrotra.mygarage.ui.displaystate.RideInfoDisplay
import com.galrotra.ui.compose.customcomposables.OffroadLoadingOverlay
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey50

/**
 * Holds no state of its own: every parameter except event has a default, and a refresh ends only
 * when the caller passes isRefreshing false again.
 */
@Composable
fun MyGarageHomeContent(
    rides: List<RideInfoDisplay> = emptyList(),
    isRefreshing: Boolean = false,
    isOffline: Boolean = false,
    event: (MyGarageUiEvent) -> Unit
) {
    // The pull state follows the caller's isRefreshing, so while it is true the indicator stays in
    // its refreshing position instead of snapping back after release.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { event(MyGarageUiEvent.RefreshGarageStarted) })
    // derivedStateOf lets the graphicsLayer blocks read the offset while drawing, so a pull
    // changes only the layer translation and does not recompose the lists. Progress is the pull
    // distance as a fraction of the refresh threshold. A half pull (0.5) moves the content down
    // 100 pixels, and a full pull (1.0) moves it 200.
    val contentRefreshingOffset = remember {
        derivedStateOf {
            pullRefreshState.progress * 200
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pullRefresh(pullRefreshState, !isRefreshing && !isOffline),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In this branch the weighted count text pushes the icon button to the far end of the
            // row; in the other branch SpaceBetween does that.
            if (rides.isEmpty()) {
                Text(
                    text = stringResource(R.string.my_garage_vehicles),
                    style = BrandTheme.typography.title4
                )

                Text(
                    text = "(${rides.size})",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    color = grey50,
                    style = BrandTheme.typography.title4
                )
            } else {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.my_garage_select_key_set_to_filter),
                    style = BrandTheme.typography.body1Medium,
                )
            }

            // The button uses the same enable rule as the pull gesture, so the two ways to refresh
            // stay consistent.
            IconButton(
                onClick = { event(MyGarageUiEvent.RefreshGarageStarted) },
                enabled = !isRefreshing && !isOffline
            ) {
                // When offline, the offline icon comes from the shared UI module's resources and
                // has its own content description for accessibility.
                if (isOffline.not()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_sync),
                        contentDescription = stringResource(R.string.my_garage_content_description_sync),
                    )
                } else {
                    Icon(
                        painter = painterResource(id = com.galrotra.ui.R.drawable.ic_onx_offline),
                        contentDescription = stringResource(R.string.my_garage_currently_offline),
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopCenter
        ) {
            if (rides.isEmpty()) {

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // Reading the derived value inside the layer lambda delays the read
                            // until drawing.
                            translationY = contentRefreshingOffset.value
                        }
                ) {
                    item { Spacer(modifier = Modifier.height(BrandTheme.dimens.xsmall)) }
                    item {
                        // When offline the prompt switches to the add-when-online message, which
                        // matches the disabled button below.
                        Text(
                            text = if (isOffline.not())
                                stringResource(R.string.my_garage_add_vehicle_prompt)
                            else
                                stringResource(R.string.my_garage_add_when_online),
                            color = grey50,
                            style = BrandTheme.typography.subtitle4,
                        )
                    }
                    item { Spacer(modifier = Modifier.height(BrandTheme.dimens.xsmall)) }
                    item {
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(BrandTheme.dimens.xxlarge),
                            onClick = {},
                            enabled = !isRefreshing && !isOffline,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = BrandTheme.colors.primary,
                                contentColor = BrandTheme.colors.onPrimary,
                            ),
                            content = {
                                Text(text = stringResource(R.string.my_garage_add_vehicle))
                            }
                        )
                    }
                }

            } else {

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            translationY = contentRefreshingOffset.value
                        },
                    contentPadding = PaddingValues(vertical = BrandTheme.dimens.xsmall),
                    verticalArrangement = Arrangement.spacedBy(BrandTheme.dimens.xsmall)
                ) {
                    // Items are addressed by index with no key, so any per-item state follows the
                    // position, not the ride, if the list is reordered.
                    items(rides.size) {
                        MyGarageHomeRideItem(vehicleInfo = rides[it], event = event, isRefreshing = isRefreshing)
                    }
                    // The trailing spacer adds a gap after the last ride on top of the content
                    // padding.
                    item { Spacer(modifier = Modifier.height(BrandTheme.dimens.xsmall)) }
                }
            }
            // The overlay is drawn last in the box, so it sits above whichever list is shown, and
            // it does not move with the pull offset.
            if (isRefreshing) {
                OffroadLoadingOverlay(offsetY = -102.dp, size = 35.dp)
            }
        }
    }
}
