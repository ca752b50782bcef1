package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Measures the Height of the card bottom space, adding that to the measure state
 *
 * @param localDensity density used to convert the measured height to Dp
 * @param cardBottomPadding mutable state for cardBottomPadding
 */
internal class CardHeightMeasurer(
    private val localDensity: Density,
    private val cardBottomPadding: MutableState<Dp>
) {
    operator fun invoke(coordinates: LayoutCoordinates) {
        // Converts the measured pixel height to Dp, so 300 px at density 2.0 gives 150 dp. Each
        // changed value recomposes CardBackground.
        cardBottomPadding.value = with(localDensity) { coordinates.size.height.toDp() }
    }
}
