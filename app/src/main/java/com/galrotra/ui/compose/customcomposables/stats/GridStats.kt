/*
 * Lays out GridStatData items as themed stat grids: LongGridStats stacks one full-width row per
 * stat, ShortGridStats packs up to maxStatsPerRow stats into each row, and CombinedGridStats
 * stacks two such composables with a divider between them. Every public entry point wraps its
 * layout in YellowstoneTheme with the application's currentVerticalColors, so the
 * YellowstoneTheme.colors and spacing values read below resolve inside that theme. Each stat is
 * passed to ONXBlurredFeature along with a blurred placeholder image and its normal content, using
 * the stat's isBlurred flag.
 */
package com.galrotra.ui.compose.customcomposables.stats

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galrotra.ui.R
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import com.galrotra.ui.compose.utils.ONXBlurredFeature
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlin.math.ceil
import kotlinx.collections.immutable.ImmutableList

/**
 * Composable showing a list of [GridStatData]s, one stat per row
 *
 * @param content must be a list of non-null [GridStatData]
 * @param modifier Modifier for this composable
 */
@Composable
fun LongGridStats(content: ImmutableList<GridStatData>, modifier: Modifier = Modifier) {
    // The application context must be a YellowstoneApplication, otherwise this cast throws
    // ClassCastException.
    val application = LocalContext.current.applicationContext as YellowstoneApplication
    YellowstoneTheme(colors = application.currentVerticalColors) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content.forEachIndexed { index, data ->
                LongGridStat(data)
                // Dividers go only between stats, so three stats get two dividers, and an empty
                // list draws nothing at all.
                if (index < content.lastIndex) {
                    HorizontalDivider(
                        color = YellowstoneTheme.colors.dividerBase
                    )
                }
            }
        }
    }
}

/**
 * Composable showing a list of [GridStatData]s, up to [maxStatsPerRow] stats per row
 *
 * @param content must be a list of non-null [GridStatData]
 * @param maxStatsPerRow maximum number of stats placed in a single row
 * @param modifier Modifier for this composable
 */
@Composable
fun ShortGridStats(
    content: ImmutableList<GridStatData>,
    maxStatsPerRow: Int,
    modifier: Modifier = Modifier,
) {
    val application = LocalContext.current.applicationContext as YellowstoneApplication
    YellowstoneTheme(colors = application.currentVerticalColors) {
        // Worked example: 5 stats with maxStatsPerRow 2 gives ceil(2.5) = 3 rows; maxStatsPerRow
        // is expected to be positive.
        val rowCount = remember(content, maxStatsPerRow) {
            ceil(content.size.toDouble() / maxStatsPerRow).toInt()
        }
        // Buckets stats by position / maxStatsPerRow, so 5 stats with max 2 become {0: [a, b], 1:
        // [c, d], 2: [e]}. groupBy keeps first-seen key order, so rows come out top to bottom, and
        // keying both remembers on content and maxStatsPerRow recomputes them only when either
        // changes.
        val rows = remember(content, maxStatsPerRow) {
            content
                .withIndex()
                .groupBy({ it.index / maxStatsPerRow }, { it.value })
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each Row uses IntrinsicSize.Min height so the vertical dividers stretch to the
            // tallest stat in that row, and Alignment.Bottom lines up stats of different heights
            // along their bottom edge.
            rows.forEach { (rowIndex, rowStats) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Every stat gets weight 1, so a short last row spreads its stats over the
                    // full width. The modulo test is 0 only for the row's last stat, e.g. size 2
                    // gives 1 then 0, and size 1 gives 0, so a single-stat row has no divider.
                    rowStats.forEachIndexed { index, data ->
                        ShortGridStat(data, Modifier.weight(1f))
                        // divider between stats, none after the last stat of the row
                        if ((index + 1) % rowStats.size > 0) {
                            VerticalDivider(
                                color = YellowstoneTheme.colors.dividerBase
                            )
                        }
                    }
                }
                //if it's not the last row, separate it from the next one
                if (rowIndex < rowCount - 1) {
                    // Rows 0 and 1 of a three-row grid get spacer, divider, spacer; the final row
                    // gets nothing after it.
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                    HorizontalDivider(
                        color = YellowstoneTheme.colors.dividerBase
                    )
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                }
            }
        }
    }
}

/**
 * Composable showing two composables, both occupying the full width as list rows, and separated by a divider
 *
 * @param shortGridStats the composable that will be placed above the divider
 * @param longGridStats the composable that will be placed below the divider
 * @param modifier Modifier for this composable
 */
@Composable
fun CombinedGridStats(shortGridStats: @Composable () -> Unit, longGridStats: @Composable () -> Unit, modifier: Modifier = Modifier) {
    val application = LocalContext.current.applicationContext as YellowstoneApplication
    YellowstoneTheme(colors = application.currentVerticalColors) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer sits only above the divider, so the long stats' own row padding supplies
            // the space below it.
            shortGridStats()
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            HorizontalDivider(
                color = YellowstoneTheme.colors.dividerBase
            )
            longGridStats()
        }
    }
}

@Composable
private fun ShortGridStat(
    data: GridStatData,
    modifier: Modifier = Modifier
) {
    // The same weighted modifier goes to both the placeholder Image and the Column, so a blurred
    // cell keeps the same share of the row width as an unblurred one.
    ONXBlurredFeature(
        isBlurred = data.isBlurred,
        imageContent = {
            Image(
                painter = painterResource(R.drawable.blurred_short_grid_stat),
                contentDescription = stringResource(R.string.grid_stat_blurred_description),
                modifier = modifier.fillMaxHeight()
            )
        },
    ) { blurModifier ->
        Column(modifier = modifier.padding(YellowstoneTheme.spacing.spacing50).then(blurModifier), horizontalAlignment = Alignment.CenterHorizontally) {
            // The Column appends blurModifier after its padding, so the blur applies to the padded
            // content.
            data.StatValue()
            // The label is resolved with the current Context and capped at two centered lines,
            // with an ellipsis on overflow.
            Text(
                text = data.label.value(LocalContext.current),
                color = YellowstoneTheme.colors.textDim,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = YellowstoneTheme.typography.textMetadata1,
            )
        }
    }
}

@Composable
private fun LongGridStat(
    data: GridStatData,
) {
    // Unlike the short stat, the placeholder Image here gets no modifier, so its size comes from
    // the drawable.
    ONXBlurredFeature(
        isBlurred = data.isBlurred,
        imageContent = {
            Image(
                painter = painterResource(R.drawable.blurred_long_grid_stat),
                contentDescription = stringResource(R.string.grid_stat_blurred_description)
            )
        },
    ) { blurModifier ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
                .then(blurModifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row is at least 44.dp tall, and the label stays vertically centered with the
            // value.
            Text(
                text = data.label.value(LocalContext.current),
                color = YellowstoneTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = YellowstoneTheme.typography.textBody1Bold,
            )
            // padding applied after size does not enlarge the Spacer, so the gap between label and
            // value stays spacing100 wide.
            Spacer(
                modifier = Modifier
                    .size(YellowstoneTheme.spacing.spacing100)
                    .padding(end = YellowstoneTheme.spacing.spacing25)
            )
            data.StatValue()
        }
    }
}
