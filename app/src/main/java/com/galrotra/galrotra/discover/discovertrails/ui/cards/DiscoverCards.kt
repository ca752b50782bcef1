/*
 * Builds discover cards from slots: a title, a 140 dp picture with an optional promotion chip, and
 * a name-and-description column. DiscoverSharedAdventureCard puts them together in order: picture,
 * then a row of texts beside a bookmark, then stats, with the whole card clickable. The second
 * overload keeps only the spot card's slots and relies on the defaults for the rest.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverPromotionChipDisplay
import com.galrotra.ui.compose.theme.baseBlack
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A discover card's title: the route's name on one line, in white on the dark card. */
@Composable
fun DiscoverTitle(name: String?, forceDarkTheme: Boolean = false) {
    // A null name shows as empty. Long names are cut to one line with an ellipsis.
    Text(
        text = name.orEmpty(),
        color = if (forceDarkTheme) baseWhite else YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle3,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * A discover card's picture: [image] (a URL, or a drawable resource), with the [chip] that says
 * why the route is promoted over its corner.
 */
@Composable
fun DiscoverImage(image: Any?, chip: DiscoverPromotionChipDisplay?) {
    // The box and the image have the same fixed height, so cards keep their size whether or not
    // the picture loads.
    Box(modifier = Modifier.fillMaxWidth().height(140.dp)) {
        // The tertiary surface colour shows while the image loads, or when image is null or fails.
        // Crop fills the width and cuts the overflow.
        AsyncImage(
            model = image,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().height(140.dp).background(YellowstoneTheme.colors.surfaceTertiary),
        )
        // Drawn after the image, so it sits on top, in the box's default top-start corner. The
        // first padding is the chip's margin from the edges, the rounded background with 50
        // percent corners makes the pill, and the second padding is the space inside it.
        chip?.let {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(YellowstoneTheme.spacing.spacing100)
                    .background(baseBlack.copy(alpha = 0.7f), RoundedCornerShape(50))
                    .padding(horizontal = YellowstoneTheme.spacing.spacing100, vertical = 2.dp),
            ) {
                // The tint makes the icon white whatever its own colours are, so it stays readable
                // on the 70 percent black pill.
                Icon(painter = painterResource(it.iconRes), contentDescription = null, tint = baseWhite, modifier = Modifier.size(14.dp))
                Text(
                    text = stringResource(it.text),
                    color = baseWhite,
                    style = YellowstoneTheme.typography.textMetadata1Bold,
                    modifier = Modifier.padding(start = YellowstoneTheme.spacing.spacing50),
                )
            }
        }
    }
}

/** A discover card's texts: the [title] over its description ([descriptionAtStartFold]). */
@Composable
fun DiscoverNameDescriptionStats(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    descriptionAtStartFold: @Composable () -> Unit,
) {
    // Only the gap between the two slots is fixed here. The caller's modifier sets the column's
    // width and placement.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)) {
        title()
        descriptionAtStartFold()
    }
}

/**
 * A discover card built from its sections: the picture, then the texts beside the bookmark, then
 * the stats; a tap anywhere on it calls [onAdventureClicked].
 */
@Composable
fun DiscoverSharedAdventureCard(
    modifier: Modifier = Modifier,
    forceDarkTheme: Boolean = false,
    imageSection: @Composable () -> Unit,
    textAndStatsSection: @Composable (Modifier) -> Unit,
    showBookmark: @Composable (Modifier) -> Unit = {},
    statsSectionSnow: @Composable () -> Unit,
    onAdventureClicked: () -> Unit,
) {
    // clip comes before background and clickable, so both the fill and the click ripple follow the
    // rounded corners. A tap anywhere on the card reaches onAdventureClicked.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(YellowstoneTheme.spacing.spacing100))
            .background(if (forceDarkTheme) baseBlack else YellowstoneTheme.colors.surfacePrimary)
            .clickable(onClick = onAdventureClicked),
    ) {
        imageSection()
        Column(
            modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150),
            verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // Weight 1 gives the texts all the width the bookmark does not take, so a long
                // title ellipsizes instead of pushing the bookmark off the card.
                textAndStatsSection(Modifier.weight(1f))
                // The bookmark gets a plain Modifier and keeps its own size. The default slot
                // draws nothing.
                showBookmark(Modifier)
            }
            // Sits under the texts and bookmark row, across the card's full inner width.
            statsSectionSnow()
        }
    }
}

/** The spot card's form of the card: its sections under the spot's names, on the light card. */
@Composable
fun DiscoverSharedAdventureCard(
    onClick: () -> Unit,
    imageSection: @Composable () -> Unit,
    nameDescriptionStatsSection: @Composable (Modifier) -> Unit,
    discoverStats: @Composable () -> Unit,
) {
    // Delegates with the defaults: light card (forceDarkTheme false), no bookmark, caller's
    // modifier empty.
    DiscoverSharedAdventureCard(
        imageSection = imageSection,
        textAndStatsSection = nameDescriptionStatsSection,
        statsSectionSnow = discoverStats,
        onAdventureClicked = onClick,
    )
}
