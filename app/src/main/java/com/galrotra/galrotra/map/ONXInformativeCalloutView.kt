/*
 * A frame view that inflates the informative callout layout into itself when built, with no
 * further setup.
 */
package com.galrotra.galrotra.map

import android.content.Context
import android.widget.FrameLayout
import galrotra.hunt.R

/**
 * Basic callout view
 */
class ONXInformativeCalloutView(context: Context): FrameLayout(context) {
    init {
        inflate(context, R.layout.callout_informative, this)
    }
}
