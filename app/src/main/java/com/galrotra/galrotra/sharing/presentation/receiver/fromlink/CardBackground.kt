package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors

/**
 * Creates the card background, attaching cardBottomPadding to the data this composable
 * listens to.
 *
 * @param cardBottomPadding height of the space below the card
 */
internal class CardBackground(
    private val cardBottomPadding: MutableState<Dp>
) {
    @Composable
    fun Content() {
        // Reading cardBottomPadding.value here subscribes this composable to the state, so it
        // recomposes with the new height each time CardHeightMeasurer writes it.
        Box(
            modifier = Modifier
                .height(cardBottomPadding.value)
                .fillMaxWidth()
                .background(BrandTheme.colors.background)
        )
    }
}
