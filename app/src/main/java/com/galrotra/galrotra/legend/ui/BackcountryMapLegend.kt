/*
 * Shows a scrollable legend screen for the backcountry map, with a top bar holding a back button
 * and a lazy grid of full-width text rows followed by a section of icon-and-label cells.
 * BackcountryMapLegend themes the screen from the application's current colors, builds the tinted
 * icon list with rememberPoiList and hands it to poiSection, which appends its rows into the same
 * grid. PoiIcon draws each cell. Scrolling is reported through onScroll and the back button
 * through onBackPressed.
 */
package com.galrotra.galrotra.legend.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.theme.poiGray1Dark
import com.galrotra.ui.compose.theme.poiGray1Light
import com.galrotra.ui.compose.theme.poiGray2Dark
import com.galrotra.ui.compose.theme.poiGray2Light
import com.galrotra.ui.compose.theme.poiGray3Dark
import com.galrotra.ui.compose.theme.poiGray3Light
import com.galrotra.ui.compose.theme.waterTintDark
import com.galrotra.ui.compose.theme.waterTintLight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackcountryMapLegend(onScroll: () -> Unit, onBackPressed: () -> Unit) {
    // The cast requires the application object to be a YellowstoneApplication; any other type
    // throws ClassCastException here.
    val context = LocalContext.current.applicationContext as YellowstoneApplication

    // The whole screen, including the top bar and container colors read below, takes its palette
    // from the application's currentVerticalColors.
    YellowstoneTheme(colors = context.currentVerticalColors) {
        Scaffold(
            topBar = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        MediumTopAppBar(
                            title = { Text("") },
                            navigationIcon = {
                                IconButton(
                                    onClick = onBackPressed,
                                    content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "backIcon") }
                                )
                            },
                            colors = TopAppBarDefaults.mediumTopAppBarColors(
                                containerColor = YellowstoneTheme.colors.backgroundPrimary
                            )
                        )
                    }
                )
            },
            containerColor = YellowstoneTheme.colors.backgroundPrimary,
        ) { innerPadding ->
            val state = rememberLazyGridState()
            // Reading isScrollInProgress during composition subscribes this content to it, so when
            // a scroll starts this block recomposes and onScroll runs; it can run again on later
            // recompositions while the scroll continues.
            if (state.isScrollInProgress) onScroll()

            val poiList = rememberPoiList()

            // FixedSize(76.dp) fits as many 76dp columns as the width allows, and SpaceBetween
            // spreads the leftover space between them. For example, with 328dp available, four
            // columns use 304dp and the remaining 24dp goes into the gaps. Items spanning
            // maxLineSpan take a whole row whatever the column count.
            LazyVerticalGrid(
                columns = GridCells.FixedSize(76.dp),
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxWidth(),
                state = state,
                contentPadding = PaddingValues(
                    start = YellowstoneTheme.spacing.spacing200,
                    top = YellowstoneTheme.spacing.spacing100,
                    end = YellowstoneTheme.spacing.spacing200,
                    bottom = YellowstoneTheme.spacing.spacing300
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                content = {
                    item(
                        span = { GridItemSpan(maxLineSpan) },
                        content = { LegendSectionHeader(stringResource(R.string.backcountry_map_legend_header)) }
                    )
                    item(
                        span = { GridItemSpan(maxLineSpan) },
                        content = { Text(stringResource(R.string.backcountry_map_legend_description)) }
                    )
                    item(
                        span = { GridItemSpan(maxLineSpan) },
                        content = { Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200)) }
                    )

                    poiSection(poiList)
                }
            )
        }
    }
}

/**
 * Draws one legend cell: a 32dp tinted icon above a centred label. The icon has no content
 * description because the label below names it.
 */
@Composable
private fun PoiIcon(iconRes: Int, labelRes: Int, tint: Color, modifier: Modifier = Modifier) {
    // Setting minLines and maxLines both to 2 gives every label the same two-line height, so cells
    // in a row line up. Longer labels are cut with an ellipsis.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = tint
            )
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
            Text(
                text = stringResource(id = labelRes),
                color = YellowstoneTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = YellowstoneTheme.typography.textMetadata1
            )
        }
    )
}

/**
 * As a LazyGridScope extension, this adds items straight into the caller's grid after whatever
 * came before. It adds two full-width text rows, then one cell per list entry.
 */
internal fun LazyGridScope.poiSection(poiList: ImmutableList<PoiIconData>) {
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = { Text("Points of Interest") }
    )
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = { Text("Example Maps has over 5,000 unique Places to Explore in the backcountry of the U.S. and Canada. Here are a few of them.") }
    )
    // Cells follow the list's order, filling each row left to right. The bottom padding spaces the
    // rows apart.
    items(poiList) { item ->
        PoiIcon(item.iconRes, item.iconLabel, item.iconTint, modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing300))
    }
}

/**
 * Builds the twelve legend entries with tints for the current light or dark system theme.
 */
@Composable
internal fun rememberPoiList(): ImmutableList<PoiIconData> {
    // Each of the four tints below comes as a dark and a light pair, and this flag picks one from
    // each pair.
    val isSystemInDarkTheme = isSystemInDarkTheme()
    // color1 is used by the entrance station and campground entries.
    val color1 = if (isSystemInDarkTheme) poiGray1Dark else poiGray1Light
    // color2 tints six entries, from campsite through lighthouse.
    val color2 = if (isSystemInDarkTheme) poiGray2Dark else poiGray2Light
    // color3 tints the peak and pass entries.
    val color3 = if (isSystemInDarkTheme) poiGray3Dark else poiGray3Light
    // color4 uses the water tint for the waterfall and hot spring entries.
    val color4 = if (isSystemInDarkTheme) waterTintDark else waterTintLight

    // Because remember has no keys, the list is built on the first composition and the same
    // instance is returned on each recomposition.
    return remember {
        // A persistent list satisfies the ImmutableList type that poiSection takes, and this order
        // sets the order of the cells in the grid.
        persistentListOf(
            PoiIconData(R.drawable.ic_poi_entrance_station, R.string.poi_entrance_station, color1),
            PoiIconData(R.drawable.ic_poi_campground, R.string.poi_campground, color1),
            PoiIconData(R.drawable.ic_poi_campsite, R.string.poi_campsite, color2),
            PoiIconData(R.drawable.ic_poi_restroom, R.string.poi_restroom, color2),
            PoiIconData(R.drawable.ic_poi_mine, R.string.poi_mine, color2),
            PoiIconData(R.drawable.ic_poi_ruins, R.string.poi_ruins, color2),
            PoiIconData(R.drawable.ic_poi_petroglyph, R.string.poi_petroglyph, color2),
            PoiIconData(R.drawable.ic_poi_lighthouse, R.string.poi_lighthouse, color2),
            PoiIconData(R.drawable.ic_poi_waterfall, R.string.poi_waterfall, color4),
            PoiIconData(R.drawable.ic_poi_hot_spring, R.string.poi_hot_spring, color4),
            PoiIconData(R.drawable.ic_poi_peak, R.string.poi_peak, color3),
            PoiIconData(R.drawable.ic_poi_pass, R.string.poi_pass, color3),
        )
    }
}
