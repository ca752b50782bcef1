/*
 * A disposable effect result that, when disposed, clears the window flag that lets the window draw
 * system bar backgrounds.
 */
package com.galrotra.ui.compose.customcomposables

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

internal class UpdateSystemBarColorDisposableWindow(
    private val window: Window,
) : DisposableEffectResult {
    override fun dispose() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
