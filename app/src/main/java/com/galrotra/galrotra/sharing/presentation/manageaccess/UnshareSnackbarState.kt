/*
 * The outcome carried by UnshareSnackbarVisuals, either success or error.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

enum class UnshareSnackbarState {
    SUCCESS,
    ERROR
}
