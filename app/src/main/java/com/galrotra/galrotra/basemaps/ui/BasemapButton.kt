/*
 * Turns the chosen basemap into a picture and label resource pair, which the button composable
 * draws. The state holds resource ids rather than strings, so the label is resolved in the current
 * locale at composition time.
 */
package com.galrotra.galrotra.basemaps.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.map.R as MapR

/** What the basemap button shows: the chosen basemap's picture and name. */
data class BasemapButtonUiState(@DrawableRes val drawableRes: Int, @StringRes val labelRes: Int) {
    /**
     * The factory keeps the basemap-to-resource mapping in one place for any code that builds this
     * state.
     */
    companion object {
        /**
         * This `when` is an expression with no else branch, so it compiles only while these three
         * branches cover every BasemapInfo value. A new value needs a branch here.
         */
        fun of(basemap: AppConstants.BasemapInfo) = when (basemap) {
            AppConstants.BasemapInfo.TOPO -> BasemapButtonUiState(R.drawable.basemap_topo, MapR.string.basemaps_topo)
            // Hybrid uses the full-length label string.
            AppConstants.BasemapInfo.HYBRID -> BasemapButtonUiState(R.drawable.basemap_hybrid, MapR.string.basemaps_hybrid_full)
            // The aerial basemap is labelled with the satellite string.
            AppConstants.BasemapInfo.AERIAL -> BasemapButtonUiState(R.drawable.basemap_satellite, MapR.string.basemaps_satellite)
        }
    }
}

/** The map's basemap button; a tap opens the basemap choice. */
@Composable
fun BasemapButton(state: BasemapButtonUiState, onClick: () -> Unit) {
    // The whole column, picture and label together, is the tap target.
    Column(Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // The label below carries the meaning, so the image has no description.
        Image(painterResource(state.drawableRes), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(stringResource(state.labelRes), color = YellowstoneTheme.colors.textPrimary)
    }
}
