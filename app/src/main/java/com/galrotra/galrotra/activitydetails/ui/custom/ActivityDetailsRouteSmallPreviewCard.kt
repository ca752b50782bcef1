/*
 * Turns a hike or bike route's preview data into a small or medium card by filling the shared
 * backcountry preview components. Both sizes build the same mini-stat list and the same bookmark.
 * The small card passes the promotions text, name, type icon and gradient straight to its
 * component. The medium card also adds the route photo and a leading icon from the first
 * promotion. No state is kept: each recomposition rebuilds the texts and lists from cardData.
 */
package com.galrotra.galrotra.activitydetails.ui.custom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsValues
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewMedium
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewMediumData
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmall
import com.galrotra.backcountry.common.ui.custom.BackcountryContentPreviewSmallData
import com.galrotra.backcountry.common.ui.custom.BackcountryMiniStat
import com.galrotra.backcountry.common.ui.custom.BackcountryMiniStatPiece
import com.galrotra.backcountry.common.ui.util.toDistanceMiniStat
import com.galrotra.backcountry.common.ui.util.toElevationGainMiniStat
import com.galrotra.galrotra.activitydetails.ui.util.getIconRes
import com.galrotra.galrotra.activitydetails.ui.util.getRouteColorGradient
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.favorite.ui.FavoriteBikeRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.favorite.ui.FavoriteHikeRouteBookmark
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.toImmutableList

/**
 * Small card that puts the bookmark in the trailing slot of its data object. A tap calls
 * onCardClicked.
 */
@Composable
internal fun ActivityDetailsRouteSmallPreviewCard(
    cardData: ActivityDetailsRoutePreviewData,
    favoriteOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    modifier: Modifier = Modifier,
    onCardClicked: () -> Unit,
) {
    // Joins the promotion labels with single spaces and leaves no trailing space. Two promotions
    // give "A B", one gives just its label, and none give an empty eyebrow.
    val promotionsText = buildString {
        cardData.promotions.forEachIndexed { index, promotion ->
            append(stringResource(promotion.promotionLabelRes))
            // lastIndex is the final position, so the separator is added after every label but the
            // last.
            if (index < (cardData.promotions.lastIndex)) {
                append(' ')
            }
        }
    }

    val name = cardData.name
    val iconRes = getIconRes(cardData.activityType)
    val leftDotColorGradient = getRouteColorGradient(cardData.activityType)
    // The medium card uses this same helper, so both sizes show the same stats in the same order.
    val miniStatsList = buildMiniStatList(cardData)

    BackcountryContentPreviewSmall(
        data = BackcountryContentPreviewSmallData(
            eyebrow = promotionsText,
            name = name,
            routeTypeIconRes = iconRes,
            gradientColors = leftDotColorGradient,
            miniStats = miniStatsList,
        ) {
            // The bookmark goes in through the data object's trailing lambda, so the preview
            // component decides where it is drawn.
            FavoriteIcon(cardData, favoriteOrigin)
        },
        modifier = modifier,
        onCardClicked = onCardClicked,
    )
}

@Composable
private fun FavoriteIcon(cardData: ActivityDetailsRoutePreviewData, favoriteOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin) {
    // requiredSize fixes the bookmark at 24dp even if the parent's constraints differ.
    val modifier = Modifier.requiredSize(24.dp)
    val cardId = cardData.id
    val contentName = cardData.name
    // One event serves both bookmark kinds. Promotions with a null analyticsName are left out of
    // promotionReasons.
    val analyticsEvent = AnalyticsEvent.FavoriteAddOrRemove(
        origin = favoriteOrigin,
        contentId = cardId,
        contentName = contentName,
        promotionReasons = BackcountryQueryCardAnalyticsValues.getPromotionReasons(cardData.promotions.mapNotNull { it.analyticsName }),
    )
    // The tint comes from the theme at composition time, so the bookmark follows the current theme
    // colors.
    val iconTint = YellowstoneTheme.colors.iconPrimary
    Box(
        modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150),
        contentAlignment = Alignment.TopStart,
    ) {
        // HIKE routes get the hike bookmark and MTB routes the bike bookmark. Both receive the
        // same modifier, id, event and tint.
        when (cardData.activityType) {
            ActivityDetailsActivity.HIKE -> {
                FavoriteHikeRouteBookmark(modifier, cardId, analyticsEvent, iconTint)
            }
            ActivityDetailsActivity.MTB -> {
                FavoriteBikeRouteBookmark(modifier, cardId, analyticsEvent, iconTint)
            }
        }
    }
}

/**
 * Difficulty is always the first entry, paired with null. Length and elevation gain are added only
 * when they are non-null, so the list holds one to three entries. For example, a route with a
 * length but no gain yields difficulty then distance.
 */
@Composable
private fun buildMiniStatList(cardData: ActivityDetailsRoutePreviewData) = listOfNotNull(
    BackcountryMiniStatPiece(stringResource(cardData.difficulty.displayValue), useStandardLightStyle = true) to null,
    cardData.routeLength?.let { routeLength ->
        routeLength.toDistanceMiniStat(cardData.routeLengthUnits)
    },
    cardData.totalElevationGain?.let { elevation ->
        elevation.toElevationGainMiniStat(cardData.elevationUnits)
    },
).toImmutableList()

/**
 * A hike or bike route as a medium card: its photo, promotions, name, difficulty, length and gain,
 * and its bookmark. A tap calls [onCardClicked].
 */
@Composable
internal fun ActivityDetailsRouteMediumPreviewCard(
    cardData: ActivityDetailsRoutePreviewData,
    favoriteOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    modifier: Modifier = Modifier,
    onCardClicked: () -> Unit,
) {
    // Each entry of this list is later drawn with BackcountryMiniStat inside the medium card's
    // miniStats slot.
    val miniStats = buildMiniStatList(cardData)
    // Only the first promotion supplies the leading icon, while all promotion labels are joined
    // with spaces into the eyebrow, as on the small card. The bookmark goes in the footer, and the
    // header is left empty.
    BackcountryContentPreviewMedium(
        data = BackcountryContentPreviewMediumData(
            leadingIcon = cardData.promotions.firstOrNull()?.iconRes,
            eyebrow = cardData.promotions.map { stringResource(it.promotionLabelRes) }.joinToString(" "),
            title = cardData.name,
            imageUrl = cardData.photo,
            typeIcon = getIconRes(cardData.activityType),
            gradient = getRouteColorGradient(cardData.activityType),
            headerExtras = null,
            miniStats = { miniStats.forEach { BackcountryMiniStat(it) } },
            footerExtras = { FavoriteIcon(cardData, favoriteOrigin) },
        ),
        modifier = modifier,
        onCardClicked = onCardClicked,
    )
}
