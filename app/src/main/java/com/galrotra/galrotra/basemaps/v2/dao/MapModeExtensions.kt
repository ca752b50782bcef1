package com.galrotra.galrotra.basemaps.v2.dao

import com.galrotra.map.MapMode

/**
 * The settings key under which the imagery chosen for this map mode is kept.
 */
internal fun MapMode.toPreferenceKey(): String = "basemap_imagery_${name.lowercase()}"
