/*
 * Adds an unshare outcome to Material3 snackbar visuals, so a snackbar host can read state. By
 * default it is a short success message with no action or dismiss button.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class UnshareSnackbarVisuals(
    override val message: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    val state: UnshareSnackbarState = UnshareSnackbarState.SUCCESS
) : SnackbarVisuals
