/*
 * Declares one callback, onBottomSheetClosed, taking no arguments and returning nothing.
 */
package com.galrotra.ui.compose.customcomposables

interface ComposeBottomSheetListener {
    fun onBottomSheetClosed()
}
