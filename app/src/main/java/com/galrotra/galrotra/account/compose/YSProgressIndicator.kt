package com.galrotra.galrotra.account.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The sign-in screens' loading overlay: a progress indicator in the middle of the screen. */
@Composable
internal fun YSProgressIndicator() {
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = YellowstoneTheme.colors.brandPrimary,
        )
    }
}
