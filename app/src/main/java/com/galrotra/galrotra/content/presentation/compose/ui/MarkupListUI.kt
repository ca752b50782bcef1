/*
 * Turns a MarkupListDisplay into Compose UI by walking each MarkupSectionDisplay and then each
 * MarkupItemDisplay in list order. The same onMarkupEvent callback is passed down unchanged from
 * the list to every row, and only a row tap calls it. The composables hold no state of their own,
 * so what they show depends only on the display objects passed in. A thumbnail is either a
 * drawable resource or a photo that Coil loads, chosen by the MarkupThumbnail subtype.
 */
package com.galrotra.galrotra.content.presentation.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.galrotra.galrotra.content.common.getDisplayTitle
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/**
 * A markup list: each section's kind and count, then its rows unless it is collapsed. A row's tap sends
 * [MarkupUiEvent.MarkupClicked].
 */
@Composable
fun MarkupListUI(
    markupListDisplay: MarkupListDisplay,
    onMarkupEvent: (MarkupUiEvent) -> Unit,
) {
    // A plain Column composes every row of every expanded section at once, with no lazy recycling,
    // so long lists cost a full composition.
    Column {
        // A header is drawn for every section, including an empty one and one that is collapsed.
        markupListDisplay.markupSectionDisplays.forEach { section ->
            MarkupSectionOnlyHeader(markupHeader = section, onMarkupEvent = onMarkupEvent)
            // A collapsed section adds no rows, but its header still counts them.
            if (section.expanded) section.markupItemDisplay.forEach { item -> MarkupItem(markup = item, onMarkupEvent = onMarkupEvent) }
        }
    }
}

/** A section's header: its kind and how many rows it holds. */
@Composable
fun MarkupSectionOnlyHeader(
    markupHeader: MarkupSectionDisplay,
    onMarkupEvent: (MarkupUiEvent) -> Unit,
) {
    // The count is markupItemDisplay.size whether or not the section is expanded, so a collapsed
    // section holding four rows still reads "<title> (4)".
    Text(
        text = "${stringResource(markupHeader.markupType.getDisplayTitle())} (${markupHeader.markupItemDisplay.size})",
        modifier = Modifier.padding(horizontal = BrandTheme.dimens.cardPadding, vertical = BrandTheme.dimens.small),
        color = BrandTheme.colors.onBackground,
        style = BrandTheme.typography.title6,
    )
}

/** A markup's row: its thumbnail, name, date and distance; a tap sends [MarkupUiEvent.MarkupClicked]. */
@Composable
fun MarkupItem(
    markup: MarkupItemDisplay,
    onMarkupEvent: (MarkupUiEvent) -> Unit,
) {
    // The row's StringWrapper texts need a Context to resolve.
    val context = LocalContext.current
    // clickable comes before padding, so the padded area also takes taps. The test tag carries the
    // uuid, so tests can find a single row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onMarkupEvent(MarkupUiEvent.MarkupClicked(markup.uuid)) }
            .padding(horizontal = BrandTheme.dimens.cardPadding, vertical = BrandTheme.dimens.xsmall)
            .testTag("MarkupItem_${markup.uuid}"),
        horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MarkupThumbnailImage(markup.icon)
        // The weight gives the texts all the width left after the thumbnail, so a long name is cut
        // with an ellipsis instead of overflowing.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = markup.displayName.value(context),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = BrandTheme.colors.onBackground,
                style = BrandTheme.typography.subtitle2,
            )
            // Shows "<date> · <distance>" when the distance is visible, and only the date when
            // mileage is null or isDistanceVisible is false.
            Text(
                text = listOfNotNull(
                    markup.displayDate.value(context),
                    markup.mileage?.takeIf { markup.isDistanceVisible }?.value(context),
                ).joinToString(" · "),
                color = BrandTheme.colors.onSurfaceSecondary,
                style = BrandTheme.typography.body1,
            )
        }
    }
}

/** A markup's icon, or its first photo; nothing for a row without a thumbnail. */
@Composable
private fun MarkupThumbnailImage(icon: MarkupThumbnail?) {
    // Icon and photo thumbnails share one size, so the rows line up.
    val modifier = Modifier.size(BrandTheme.dimens.xxlarge)
    when (icon) {
        is MarkupThumbnail.MarkupIconResources ->
            Image(painter = painterResource(icon.iconRes), contentDescription = null, modifier = modifier)
        is MarkupThumbnail.MarkupPhotosResources ->
            AsyncImage(model = icon.previewImage, contentDescription = null, modifier = modifier)
        // No thumbnail means no image is emitted, so the row shows no icon and no gap before the
        // texts.
        null -> Unit
    }
}
