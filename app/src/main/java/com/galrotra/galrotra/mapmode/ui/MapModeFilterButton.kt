/*
 * Draws a compact dark-themed button that shows the current map mode, dirt or snow, with its icon
 * and label, plus how many trail filters are applied. It reads the filter configuration from
 * DiscoverTrailsViewModel's state flow and counts the applied filters with appliedFilterCount.
 * That count decides whether a generic heading sits above the mode label or a filters-applied row
 * sits below it. Colors come from the application's current vertical palette, forced to dark, and
 * clicks go straight to the caller's onClick.
 */
package com.galrotra.galrotra.mapmode.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsViewModel
import com.galrotra.galrotra.mapmode.appliedFilterCount
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * When mode is null the composable still enters the theme but emits no button, so callers can pass
 * a not-yet-known mode without hiding the slot themselves.
 */
@Composable
fun MapModeFilterButton(
    modifier: Modifier = Modifier,
    mode: MapMode? = null,
    onClick: () -> Unit,
) {
    // viewModel() resolves the instance from the nearest ViewModelStoreOwner, so this button
    // shares filter state with any other composable under the same owner.
    val discoverTrailsViewModel: DiscoverTrailsViewModel = viewModel()
    // collectAsState recomposes the button whenever filterConfig emits. A null config is allowed
    // and counts as no filters.
    val filterConfig by discoverTrailsViewModel.filterConfig.collectAsState()
    // For example, a null config gives 0 and hides the count row, while a config for which
    // appliedFilterCount returns 3 gives 3 and hasActiveFilters becomes true.
    val activeFiltersCount = filterConfig?.let { appliedFilterCount(it) } ?: 0
    val hasActiveFilters = activeFiltersCount > 0
    // The cast throws ClassCastException if the application object is not a
    // YellowstoneApplication, so this composable requires that application class.
    val currentVerticalColors =
        (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
    YellowstoneTheme(
        restriction = ThemeRestriction.FORCE_DARK,
        colors = currentVerticalColors
    ) {
        // Colors are read inside the forced dark theme
        val mapModeSelectedBrand: Color
        val mapModeDrawable: Int
        val mapModeLabel: Int
        // Every value other than DIRT takes the snow branch, including null. The null case never
        // uses these values because nothing is drawn for it.
        if (mode == MapMode.DIRT) {
            mapModeDrawable = R.drawable.ic_dirt_mode
            mapModeLabel = R.string.rich_content_activity_mode_dirt
            mapModeSelectedBrand = YellowstoneTheme.colors.brandPrimary
        } else {
            mapModeDrawable = R.drawable.ic_snow
            mapModeLabel = R.string.rich_content_activity_mode_snow
            mapModeSelectedBrand = YellowstoneTheme.colors.brandSecondary
        }
        // Only a non-null mode produces the button. The icon, labels and brand color chosen above
        // only take effect inside this branch.
        if (mode != null) {
            Button(
                onClick = onClick,
                modifier = modifier.testTag("MapModeFilterButton"),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = YellowstoneTheme.colors.backgroundPrimary,
                ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
            ) {
                // Selected Mode
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Icon
                    Box(
                        modifier = Modifier
                            .background(
                                color = mapModeSelectedBrand,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .padding(4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified leaves the drawable's own colors untouched, so the
                        // icon is not recolored to the content color over the brand-colored box.
                        Icon(
                            painterResource(id = mapModeDrawable),
                            contentDescription = stringResource(id = R.string.rich_content_activity_icon),
                            modifier = Modifier
                                .size(24.dp)
                                .testTag("mapModeIcon"),
                            tint = Color.Unspecified,
                        )
                    }
                }
                // Center Title
                Column(
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                    ),
                ) {
                    // The generic heading and the filter row below are mutually exclusive, so the
                    // column always shows exactly two lines: either the heading and the mode
                    // label, or the mode label and the count row.
                    if (!hasActiveFilters) {
                        Text(
                            text = stringResource(R.string.rich_content_activity),
                            color = YellowstoneTheme.colors.textPrimary,
                            style = YellowstoneTheme.typography.textMetadata1
                        )
                    }
                    Text(
                        text = stringResource(mapModeLabel),
                        modifier = Modifier.testTag("modeActivityTitle"),
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textButton1,
                    )
                    if (hasActiveFilters) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_filters_applied_indicator),
                                contentDescription = null,
                            )
                            // The count is passed as a format argument to the string resource, so
                            // with 2 filters the text is built from
                            // R.string.rich_content_filters_applied and the number 2.
                            Text(
                                text = stringResource(R.string.rich_content_filters_applied, activeFiltersCount),
                                color = YellowstoneTheme.colors.textPrimary,
                                style = YellowstoneTheme.typography.textMetadata1
                            )
                        }
                    }
                }
                // Trailing Icon
                Image(
                    painter = painterResource(R.drawable.ic_filter_mixer),
                    contentDescription = stringResource(R.string.rich_content_activity_button),
                )
            }
        }
    }
}
