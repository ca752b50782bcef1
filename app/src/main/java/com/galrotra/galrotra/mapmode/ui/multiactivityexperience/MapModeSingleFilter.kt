/*
 * Draws one filter group as a titled column of read-only checkboxes, one for each activity the
 * current map mode offers. A checkbox is checked when the map's filter config keeps that activity.
 * The config is collected from DiscoverTrailsViewModel as Compose state, so the rows redraw
 * whenever a new config is published. Nothing here writes back to the view model.
 */
package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import galrotra.hunt.R

/**
 * The map mode filter's group [quickFilter] (its title's string resource) on its own: the mode's
 * activities, checked as the map's filter keeps them, read from the same view model as
 * `MapModeFilterButton`.
 */
@Composable
fun MapModeSingleFilter(modifier: Modifier = Modifier, quickFilter: Int) {
    // Without an explicit owner, viewModel() returns the instance held by the nearest
    // ViewModelStoreOwner and creates it only when that owner has none.
    val discoverTrailsViewModel: DiscoverTrailsViewModel = viewModel()
    val filterConfig by discoverTrailsViewModel.filterConfig.collectAsState()
    Column(modifier = modifier) {
        Text(text = stringResource(quickFilter), color = YellowstoneTheme.colors.textPrimary)
        // Until a config has been published, only the title is drawn and no activity rows appear.
        filterConfig?.let { config ->
            config.mapMode.availableActivities().forEach { activity ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null onCheckedChange makes the checkbox display-only, so tapping it never
                    // changes the filter.
                    Checkbox(checked = activity in config.activityTypes, onCheckedChange = null)
                    Text(text = stringResource(activity.value), color = YellowstoneTheme.colors.textPrimary)
                }
            }
        }
    }
}
