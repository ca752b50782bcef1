package com.galrotra.galrotra.map

import android.view.View
import com.galrotra.map.OnxMap

/**
 * The map view as the app's screens name it: whichever map implementation the activity shows.
 */
typealias ONXGenericMap = OnxMap

/** The map view's measured height in pixels; 0 for a map that is no view. */
val ONXGenericMap.measuredHeight: Int
    get() = (this as? View)?.measuredHeight ?: 0
