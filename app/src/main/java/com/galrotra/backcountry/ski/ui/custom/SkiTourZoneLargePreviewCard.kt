/*
 * Lays out a zone as a rounded card: a fixed-height photo band sits over a text block. The text
 * block holds an eyebrow naming the zone content type, the zone name, and one secondary line. That
 * line joins whichever details the zone has. The whole card is one click target that passes the
 * zone id back to the caller.
 */
package com.galrotra.backcountry.ski.ui.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.backcountry.ski.ui.util.labelRes
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.ComposeImageContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A zone of a region as a large card: its photo, name, avalanche danger, ATES class, aspects and
 * route count. A tap opens the zone.
 */
@Composable
fun SkiTourZoneLargePreviewCard(
    data: SkiTourZonePreviewData,
    modifier: Modifier = Modifier,
    onZoneClicked: (zoneId: String) -> Unit,
) {
    // clip comes before background and clickable, so both the fill and the press ripple follow the
    // 12 dp rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .clickable { onZoneClicked(data.zoneId) },
    ) {
        // The box keeps its 120 dp height when the zone has no photo, so such a card stays the
        // same height and shows the secondary background instead.
        Box(Modifier.fillMaxWidth().height(120.dp).background(YellowstoneTheme.colors.backgroundSecondary)) {
            data.photo?.let {
                // The photo's caption is passed as the image's content description.
                ComposeImageContent(ComposeImage.ComposePhotoResource(it.url), it.caption, Modifier.fillMaxWidth().height(120.dp))
            }
        }
        Column(Modifier.padding(YellowstoneTheme.spacing.spacing200)) {
            Text(
                text = stringResource(R.string.ski_tour_eyebrow_placeholder, stringResource(SkiTourContentType.Zone.uiNameRes)),
                color = YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textMetadata1,
            )
            Text(data.zoneName, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
            // The danger label is always present. ATES drops out when atesLevel is null, aspects
            // when the list is empty, and the route count when routeCount is null. For example, a
            // zone with only danger and routeCount 3 yields two entries: the danger label and the
            // plural for 3.
            val details = listOfNotNull(
                stringResource(data.dangerRating.labelRes()),
                data.atesLevel?.let { stringResource(R.string.ski_tour_ates_level_placeholder, it.levelRank) },
                data.aspects.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name },
                data.routeCount?.let { pluralStringResource(R.plurals.ski_tour_route_count, it, it) },
            )
            // The entries are joined with a spaced middle dot, so a zone with only its danger
            // shows that single label with no separator.
            Text(details.joinToString(" · "), color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody1)
        }
    }
}
