/*
 * A disposable effect result whose dispose does nothing, for when no cleanup is needed.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.runtime.DisposableEffectResult

internal class UpdateSystemBarColorDisposableEmpty : DisposableEffectResult {
    override fun dispose() {
        // No-op.
    }
}
