/*
 * Declares one no-argument callback for implementers to react to back presses.
 */
package com.galrotra.galrotra.purchase.ui

interface OnBackPressedListener {
    fun onBackPressed()
}
