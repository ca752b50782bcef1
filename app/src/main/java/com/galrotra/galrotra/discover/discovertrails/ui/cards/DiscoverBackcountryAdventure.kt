/*
 * Builds the pieces of a backcountry route card for the discover list and wires a display model
 * into them. DiscoverSharedAdventureCard reads a DiscoverBackCountryAdventureDisplay and hands
 * slot lambdas for the image, title, subtitle, bookmark and stats row to a same-named overload.
 * Each of those slots is filled by one of the smaller composables below. The subtitle and stats
 * rows show only the segments whose inputs are present, so one card layout serves bike, hike,
 * backpacking and snow routes. The forceDarkTheme flag, true by default on the card, switches text
 * and icons to white across every section.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.R as BackcountryR
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.favorite.ui.FavoriteBikeRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.favorite.ui.FavoriteHikeRouteBookmark
import com.galrotra.galrotra.discover.discovertrails.isFeaturedSnowTrail
import com.galrotra.galrotra.discover.discovertrails.isHikeBackpack
import com.galrotra.galrotra.discover.discovertrails.routeType
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackCountryAdventureDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverPromotionChipDisplay
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.toFavoriteAnalyticsOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.toAnalyticsString
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.customcomposables.DifficultyPill
import com.galrotra.ui.compose.customcomposables.DifficultyPillDisplay
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.black
import com.galrotra.ui.compose.theme.brandBackcountry
import com.galrotra.ui.compose.theme.tertiaryGreen
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Lays out up to three segments in order: backpacking duration, route type, then snow activity. A
 * " | " separator is placed before a segment only if an earlier segment was shown. For example,
 * hikeBackpack true, time 4.5, routeType "Loop" and snowActivity null give "4.5 hrs | Loop".
 */
@Composable
fun DiscoverSubtitle(
    hikeBackpack: Boolean?,
    routeType: String?,
    time: Double?,
    snowActivity: Int?,
    forceDarkTheme: Boolean = false
) {
    val context = LocalContext.current
    // The cast requires the application object to be a YellowstoneApplication; with any other
    // Application it throws ClassCastException.
    val yellowstoneContext = context.applicationContext as YellowstoneApplication
    // Wrapping in the application's current vertical colors makes the YellowstoneTheme.colors
    // lookups below resolve against that palette rather than the caller's theme.
    YellowstoneTheme(colors = yellowstoneContext.currentVerticalColors) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When dark is forced, white is used whatever the theme says, so the text stays
            // readable on a dark card.
            val textColor = if (forceDarkTheme) baseWhite else YellowstoneTheme.colors.textPrimary
            // Duration is only shown for backpacking hikes
            val backpackTime = time.takeIf { hikeBackpack == true }
            // If hikeBackpack is null or false, backpackTime is null and no duration is drawn,
            // even when time is set. Double.toString prints whole values with a decimal, so 3.0
            // shows as "3.0 hrs".
            backpackTime?.let { time ->
                Icon(
                    painter = painterResource(id = R.drawable.ic_duration_white),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(1.dp)
                        .width(12.dp),
                    tint = if (forceDarkTheme) baseWhite else YellowstoneTheme.colors.iconPrimary
                )
                Spacer(modifier = Modifier.size(6.dp))
                Text(
                    text = time.toString(),
                    color = textColor,
                    style = YellowstoneTheme.typography.textMetadata1Bold
                )
                // The unit is a separate Text in the regular style, so only the number is bold.
                Text(
                    text = " hrs",
                    color = textColor,
                    style = YellowstoneTheme.typography.textMetadata1
                )
            }
            // Blank strings such as "   " are skipped as well as null, so no empty segment or
            // stray separator appears.
            routeType?.takeIf { it.isNotNullNorBlank() }?.also {
                if (backpackTime != null) {
                    Text(
                        text = "  |  ",
                        color = textColor,
                        style = YellowstoneTheme.typography.textMetadata1
                    )
                }
                Text(
                    text = it,
                    color = textColor,
                    style = YellowstoneTheme.typography.textMetadata1
                )
            }
            snowActivity?.let {
                // This repeats the blank check from the routeType branch so the separator matches
                // what was actually drawn. The snowActivity value is used as a string resource id
                // and must name an existing string.
                if (backpackTime != null || routeType.isNotNullNorBlank()) {
                    Text(
                        text = "  |  ",
                        color = textColor,
                        style = YellowstoneTheme.typography.textMetadata1
                    )
                }
                Text(
                    text = stringResource(id = it),
                    color = textColor,
                    style = YellowstoneTheme.typography.textMetadata1
                )
            }
        }
    }
}

/**
 * Draws a 24dp bookmark for the place's route inside a Column. The Column is still laid out but
 * stays empty when place.route is null or the route is neither a bike nor a hike route.
 */
@Composable
fun BackcountryFavoriteBookmark(modifier: Modifier, place: RichContentPlacePreview, origin: FeatureQueryDiscoverOrigin) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The analytics payload is built once and passed to whichever bookmark is chosen. It
        // carries the mapped origin, the route id and name, and the promotion reasons as a string.
        place.route?.let { route ->
            val favoriteAnalytics = AnalyticsEvent.FavoriteAddOrRemove(
                origin = origin.toFavoriteAnalyticsOrigin(),
                contentId = route.id,
                contentName = route.name,
                promotionReasons = route.promotionReasons?.toAnalyticsString()
            )
            // The GraphQL __typename is matched against the schema type names. The when has no
            // else branch, so any other route type gets no bookmark.
            when (route.__typename) {
                BikeRoute.type.name -> FavoriteBikeRouteBookmark(
                    Modifier.requiredSize(24.dp),
                    route.id,
                    favoriteAnalytics
                )

                HikeRoute.type.name -> FavoriteHikeRouteBookmark(
                    Modifier.requiredSize(24.dp),
                    route.id,
                    favoriteAnalytics
                )
            }
        }
    }
}

/**
 * Renders a row of optional stats, each an icon plus bold text; a null value drops both. Unlike
 * DiscoverSubtitle, it reads YellowstoneTheme.colors from whatever theme the caller provides.
 */
@Composable
fun DiscoverIconStats(
    isFeaturedSnowTrail: Boolean,
    difficulty: String?,
    distance: String?,
    elevationGain: String?,
    elevationLoss: String?,
    forceDarkTheme: Boolean = false
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Featured snow trails never show the difficulty pill, even when a difficulty string is
        // present.
        difficulty.takeIf { !isFeaturedSnowTrail }?.also {
            DifficultyPill(
                DifficultyPillDisplay(
                    difficulty = it,
                    color = getPillColor(it),
                    modifier = Modifier.padding(end = 6.dp)
                )
            )
            Spacer(modifier = Modifier.size(3.dp))
        }

        val textColor = if (forceDarkTheme) baseWhite else YellowstoneTheme.colors.textPrimary
        val iconColor = if (forceDarkTheme) baseWhite else YellowstoneTheme.colors.iconPrimary
        distance?.also {
            Icon(
                painter = painterResource(id = R.drawable.ic_distance_white),
                contentDescription = null,
                modifier = Modifier.width(12.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = it, modifier = Modifier
                    .padding(start = 4.dp, end = 6.dp),
                color = textColor,
                style = YellowstoneTheme.typography.textMetadata1Bold
            )
            Spacer(modifier = Modifier.size(3.dp))
        }

        elevationGain?.also {
            Icon(
                painter = painterResource(id = R.drawable.ic_elevation_gain_white),
                contentDescription = null,
                modifier = Modifier.size(8.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = it, modifier = Modifier
                    .padding(start = 4.dp, end = 6.dp),
                color = textColor,
                style = YellowstoneTheme.typography.textMetadata1Bold
            )
            Spacer(modifier = Modifier.size(3.dp))
        }

        // Elevation loss is the last item, so its text has no end padding and no trailing spacer.
        elevationLoss?.also {
            Icon(
                painter = painterResource(id = R.drawable.ic_elevation_loss_white),
                contentDescription = null,
                modifier = Modifier.size(8.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.size(1.dp))
            Text(
                text = it, modifier = Modifier
                    .padding(start = 4.dp),
                color = textColor,
                style = YellowstoneTheme.typography.textMetadata1Bold
            )
        }
    }
}

/**
 * Maps a display model onto the slot-based card overload. Clicks report the place and its origin
 * back through onAdventureClicked.
 */
@Composable
fun DiscoverSharedAdventureCard(
    modifier: Modifier = Modifier,
    display: DiscoverBackCountryAdventureDisplay,
    forceDarkTheme: Boolean = true,
    onAdventureClicked: (RichContentPlacePreview, FeatureQueryDiscoverOrigin) -> Unit,
    isMultiquery: Boolean = false
) {
    // The test tag lets UI tests find route cards.
    DiscoverSharedAdventureCard(
        modifier = modifier.testTag("DiscoverRouteCard"),
        forceDarkTheme = forceDarkTheme,
        imageSection = {
            DiscoverImage(
                display.thumbnail,
                if (display.isLocalExpertClassic == true) DiscoverPromotionChipDisplay(
                    BackcountryR.drawable.ic_trophy, BackcountryR.string.spots_local_expert_classic_label
                ) else null
            )
        },
        textAndStatsSection = {
            DiscoverNameDescriptionStats(it, {
                DiscoverTitle(display.place.name, forceDarkTheme)
            }, {
                // Backpacking status and route type come from helpers on the place; time and snow
                // activity come straight from the display model.
                DiscoverSubtitle(
                    hikeBackpack = display.place.isHikeBackpack(),
                    routeType = display.place.routeType(),
                    time = display.time,
                    snowActivity = display.snowActivity,
                    forceDarkTheme = forceDarkTheme
                )
            })
        },
        showBookmark = {
            if (isMultiquery.not()) {
                // In multiquery mode the bookmark slot draws nothing. The modifier passed in by
                // the slot becomes the bookmark Column's modifier.
                BackcountryFavoriteBookmark(it, display.place, display.origin)
            }
        },
        statsSectionSnow = {
            DiscoverIconStats(
                display.place.isFeaturedSnowTrail(),
                display.difficulty,
                display.distance,
                display.elevationGain,
                display.elevationLoss,
                forceDarkTheme = forceDarkTheme
            )
        },
        onAdventureClicked = remember(onAdventureClicked, display) {
            {
                // The lambda is remembered with onAdventureClicked and display as keys. The card
                // therefore gets the same instance across recompositions until either key changes,
                // and that instance always reads the current display.
                onAdventureClicked(display.place, display.origin)
            }
        }
    )
}

/**
 * Matching is exact and case-sensitive, and any unlisted value falls back to the Moderate colour.
 * For example, "easy" gives brandBackcountry, while "Easy" gives tertiaryGreen.
 */
private fun getPillColor(difficulty: String): Color = when (difficulty) {
    "Easy", "Easy/Int." -> tertiaryGreen
    "Moderate" -> brandBackcountry
    "Strenuous", "V. Strenuous", "Difficult", "Ext. Difficult" -> black
    else -> brandBackcountry
}
