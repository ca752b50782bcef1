/*
 * Shows the weather tile as one lazy-list block. Taps go straight to the callback given at
 * construction, and the class holds no other data.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.common.ui.custom.tile.WeatherTile

private class SnowWeatherItem(
    private val onWeatherClicked: () -> Unit
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        WeatherTile(
            onWeatherClicked = onWeatherClicked
        )
    }
}
