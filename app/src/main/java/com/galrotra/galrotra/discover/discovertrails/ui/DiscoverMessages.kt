package com.galrotra.galrotra.discover.discovertrails.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography

/** Why a discover list is empty: the trails layer is off, or nothing was found in the area. */
data class DiscoverNoTrailsMessageDisplay(
    val isTrailsLayerOff: Boolean,
    val isOnlyTrailsAndDestinationsMode: Boolean,
)

/**
 * The text is chosen in order: trails layer off first, then trails-and-destinations mode, then the
 * plain "nothing found". If both flags are true, the layer-off text wins.
 */
@Composable
fun DiscoverNoTrailsMessage(display: DiscoverNoTrailsMessageDisplay, listener: DiscoverTrailsListener) {
    Column {
        Text(
            text = stringResource(
                when {
                    display.isTrailsLayerOff -> R.string.discover_trails_layer_off
                    display.isOnlyTrailsAndDestinationsMode -> R.string.discover_no_trails_or_destinations_found
                    else -> R.string.discover_no_trails_found
                },
            ),
            color = BrandTheme.colors.onSurface,
            style = LocalBrandTypography.current.body1,
        )
        // The button shows only when the layer is off, because turning it on in a map mode is the
        // action that can fill the list.
        if (display.isTrailsLayerOff) {
            TextButton(onClick = listener::onViewMapModeSelectionClicked) {
                Text(text = stringResource(R.string.guidebook_view_map_modes))
            }
        }
    }
}

/** The upsell a basic member sees in place of the list; its button hands on its own text. */
@Composable
fun DiscoverUpsell(onUpsellClick: (String) -> Unit) {
    // Resolved once, so the label shown and the value passed to onUpsellClick are the same string.
    val buttonText = stringResource(R.string.discover_upsell_button)
    Column {
        Text(
            text = stringResource(R.string.discover_upsell_message),
            color = BrandTheme.colors.onSurface,
            style = LocalBrandTypography.current.body1,
        )
        Button(onClick = { onUpsellClick(buttonText) }) {
            Text(text = buttonText)
        }
    }
}
