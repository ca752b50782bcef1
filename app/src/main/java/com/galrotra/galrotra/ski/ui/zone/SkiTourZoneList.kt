/*
 * Shows the zone list view model's result as a progress circle while loading, an error with a
 * retry button on failure, and on success a lazy column of large zone preview cards whose taps
 * pass the zone id to onZoneClicked. The view model comes from hiltViewModel, so recompositions
 * reuse the same instance and its fetch instead of starting a new one.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.ski.ui.custom.SkiTourZoneLargePreviewCard
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The zones of a region, each a large preview card that opens its zone; the error's button loads
 * them again.
 */
@Composable
fun SkiTourZoneList(onZoneClicked: (String) -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val viewModel: SkiTourZoneListViewModel = hiltViewModel()
        val baseState by viewModel.baseState.collectAsStateWithLifecycle()
        // Both flows are collected only while the lifecycle is at least started; baseState
        // supplies the online flag that the error view is given, negated.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // retryZonesFetch sets Loading before fetching, so a retry replaces the error with the
        // progress circle until the new result arrives.
        when (val current = state) {
            is Loading -> ONXProgressCircle()
            is Success -> {
                // A Success that carries null shows as an empty list, so the column then holds
                // only the leading item.
                val zones = current.value.orEmpty()
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing200),
                ) {
                    // The same content item leads the list and follows the last card, and a
                    // different one sits between cards: for three zones the order is lead, card,
                    // between, card, between, card, lead.
                    item(content = ComposableSingletonsSkiTourZoneListKt.lambda_1771554028)
                    // Cards are keyed by zoneId, and LazyColumn requires keys to be unique, so a
                    // repeated zone id throws at layout; the unkeyed items in between are keyed by
                    // position.
                    zones.forEachIndexed { index, zone ->
                        item(key = zone.zoneId) { SkiTourZoneLargePreviewCard(data = zone, onZoneClicked = onZoneClicked) }
                        item(
                            content = if (index < zones.lastIndex) {
                                ComposableSingletonsSkiTourZoneListKt.lambda650585693
                            } else {
                                ComposableSingletonsSkiTourZoneListKt.lambda_1771554028
                            },
                        )
                    }
                }
            }
            is Failure -> BackcountryErrorCta(!baseState.isOnline, onRetry = viewModel::retryZonesFetch)
        }
    }
}
