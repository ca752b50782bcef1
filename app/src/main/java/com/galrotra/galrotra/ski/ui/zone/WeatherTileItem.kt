/*
 * Wraps the weather tile as a lazy-list item, forwarding its click callback unchanged, with no
 * spacing or padding added.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.common.ui.custom.tile.WeatherTile

internal fun weatherTileItem(
    onWeatherClicked: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    WeatherTile(onWeatherClicked)
}
