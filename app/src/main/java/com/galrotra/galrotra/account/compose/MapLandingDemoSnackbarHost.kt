package com.galrotra.galrotra.account.compose

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Snackbar host slot for the MapLandingDemo sign-in screen; always shows the captured
 * [snackbarHostState].
 */
class MapLandingDemoSnackbarHost(
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        // The parameter passed to invoke is ignored, so the host never follows any other state.
        SnackbarHost(hostState = snackbarHostState)

    }
}
