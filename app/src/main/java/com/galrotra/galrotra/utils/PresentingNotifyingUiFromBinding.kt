package com.galrotra.galrotra.utils

import android.view.View
import androidx.viewbinding.ViewBinding
import com.galrotra.ui.Ui

/**
 * A [Ui] on a view binding that presents a display ([render]) and tells its [listener] what the
 * user did.
 */
abstract class PresentingNotifyingUiFromBinding<D, L, B : ViewBinding>(val binding: B) : Ui {
    override val view: View
        get() = binding.root

    var listener: L? = null

    abstract fun render(display: D)
}
