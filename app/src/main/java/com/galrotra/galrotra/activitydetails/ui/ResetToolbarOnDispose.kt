/*
 * Restores the toolbar through its view model when the disposable effect returning this object
 * leaves composition.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.runtime.DisposableEffectResult

import com.galrotra.galrotra.toolbar.ToolbarViewModel

class ResetToolbarOnDispose(private val toolbarViewModel: ToolbarViewModel) : DisposableEffectResult {
    override fun dispose() {
        toolbarViewModel.resetToolbar()
    }
}
