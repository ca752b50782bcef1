package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.map.MapMode

/** The map mode as the spots' "mode" feature property names it, which the spot layers filter on. */
internal fun MapMode.toSpotPropertyName(): String = name.lowercase()
