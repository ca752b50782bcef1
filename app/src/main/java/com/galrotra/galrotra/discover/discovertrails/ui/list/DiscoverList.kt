/*
 * Shows the discover state as one lazily built column: a card for each place, then a tappable text
 * row for each area trail. The places are turned into display models, and DiscoverCard picks each
 * card's layout and listener call from the display's type. The origin, nearby trails or discover,
 * comes from the state's onlyTrailsAndDestinations flag and is handed to that conversion, so the
 * cards and their taps work from the displays it returns.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsState
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackCountryAdventureDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackcountrySkiRouteDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverOffroadAdventureDisplay
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.galrotra.discover.discovertrails.toComposeDisplay
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverImage
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSharedAdventureCard
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverTitle
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography

/** The places found near the map as cards, then the trails drawn in the area, each opening on the map. */
@Composable
fun DiscoverList(state: State<DiscoverTrailsState>, listener: DiscoverTrailsListener) {
    // Read here because remember's calculation block is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // Reading state.value subscribes this composable to the state, so each new DiscoverTrailsState
    // recomposes it; one local keeps every read below on the same state object.
    val value = state.value
    // Example: with onlyTrailsAndDestinations true the conversion is given NEARBY_TRAILS,
    // otherwise DISCOVER.
    val origin = if (value.onlyTrailsAndDestinations) FeatureQueryDiscoverOrigin.NEARBY_TRAILS else FeatureQueryDiscoverOrigin.DISCOVER
    // Keyed on places and origin: a new state with equal places and the same flag reuses the old
    // displays, while a change to either reruns the conversion.
    val displays = remember(value.places, origin) {
        value.places.toComposeDisplay(context, origin, forceDefaultAdventureDisplay = false)
    }
    // The xsmall spacing sits between every pair of items, including the last card and the first
    // trail row, since both item lists share this column.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().nestedScroll(rememberViewInteropNestedScrollConnection()),
        verticalArrangement = Arrangement.spacedBy(BrandTheme.dimens.xsmall),
        contentPadding = PaddingValues(horizontal = BrandTheme.dimens.mediumLarge),
    ) {
        // Cards carry no key, so they are tracked by position, and they always come before the
        // trail rows.
        items(displays) { display -> DiscoverCard(display, listener) }
        // Trail rows are keyed by id, so ids must be unique within areaTrails, or LazyColumn
        // throws; a trail without a name shows empty text but still reports its tap.
        items(value.areaTrails, key = { it.id }) { trail ->
            Text(
                text = trail.name.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { listener.onAreaTrailClicked(trail) }
                    .padding(vertical = BrandTheme.dimens.small),
                color = BrandTheme.colors.onSurface,
                style = LocalBrandTypography.current.body1,
            )
        }
    }
}

@Composable
private fun DiscoverCard(display: DiscoverDisplay, listener: DiscoverTrailsListener) {
    // Each branch builds a DiscoverSharedAdventureCard; the ski route card has no image and, on
    // tap, wraps its origin, id and rich content place id in a GuideBookNavigation and passes its
    // name, or an empty one.
    when (display) {
        is DiscoverBackCountryAdventureDisplay -> DiscoverSharedAdventureCard(
            display = display,
            forceDarkTheme = false,
            onAdventureClicked = listener::onAdventureClick,
        )
        is DiscoverOffroadAdventureDisplay -> DiscoverSharedAdventureCard(
            imageSection = { DiscoverImage(display.thumbnail, null) },
            textAndStatsSection = { DiscoverTitle(display.place.name) },
            statsSectionSnow = {},
            onAdventureClicked = { listener.onAdventureClick(display.place, display.origin) },
        )
        is DiscoverBackcountrySkiRouteDisplay -> DiscoverSharedAdventureCard(
            imageSection = {},
            textAndStatsSection = { DiscoverTitle(display.name) },
            statsSectionSnow = {},
            onAdventureClicked = {
                listener.onSkiRouteSelected(
                    GuideBookNavigation(origin = display.origin, routeId = display.id, routeRichContentId = display.richContentPlaceId),
                    display.name.orEmpty(),
                )
            },
        )
    }
}
