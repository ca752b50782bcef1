/*
 * Describes and draws the small preview card as one row: a gradient tile with the type's icon, a
 * column of eyebrow, name and mini stats, then the caller's favorite button. miniStats is a list
 * of pairs whose second piece may be null. Each pair goes whole to one BackcountryMiniStat call,
 * in list order.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * What a small preview card shows: eyebrow, name, the content type's icon on its gradient, the
 * mini stats in order, and a favorite button.
 */
data class BackcountryContentPreviewSmallData(
    val eyebrow: String,
    val name: String,
    val routeTypeIconRes: Int,
    val gradientColors: ImmutableList<Color>,
    val miniStats: ImmutableList<Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece?>>,
    val favoriteButton: @Composable () -> Unit,
)

/**
 * A small preview card: a row with the type's icon, the texts and stats, and the favorite button.
 * A tap on the card calls [onCardClicked].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BackcountryContentPreviewSmall(
    data: BackcountryContentPreviewSmallData,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * The padding comes after clickable, so it lies inside the tappable area and a tap on the
     * card's margin still calls onCardClicked. clip comes first, so the background and tap area
     * keep the rounded corners.
     */
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius150))
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .clickable(onClick = onCardClicked)
            .padding(YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 56 dp tile with a smaller corner radius than the card, its gradient clipped to
        // that shape.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
                .background(Brush.verticalGradient(data.gradientColors)),
            contentAlignment = Alignment.Center,
        ) {
            // Color.Unspecified draws the route type icon in its own colours, centred on the
            // gradient.
            Icon(painterResource(data.routeTypeIconRes), contentDescription = null, tint = Color.Unspecified)
        }
        // weight(1f) stretches the texts over all the width left between the tile and the favorite
        // button.
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = YellowstoneTheme.spacing.spacing150),
        ) {
            Text(data.eyebrow, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1)
            Text(data.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle3)
            // Each pair becomes one stat, and the row wraps to a new line when the stats are wider
            // than the column.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
                data.miniStats.forEach { BackcountryMiniStat(it) }
            }
        }
        // The caller's button is called last in the Row, so it sits at the card's end, centred
        // vertically like the tile.
        data.favoriteButton()
    }
}
