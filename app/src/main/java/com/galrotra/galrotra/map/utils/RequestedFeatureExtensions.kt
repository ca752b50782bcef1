/*
 * Reads a feature's type, preferring one property and falling back to another, then an empty
 * string.
 */
package com.galrotra.galrotra.map.utils

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.map.featurequery.RequestedFeature

internal val RequestedFeature.onxType: String
    get() = feature.getStringProperty("data:onx:type") ?: feature.getStringProperty("data:type").orEmpty()

/**
 * Because && binds tighter than ||, a "spots" source always counts.
 */
internal fun RequestedFeature.isTrailhead(onlySpots: Boolean) =
    source == "spots" || !onlySpots && onxType == BackcountryMapFeature.TRAILHEAD.tileType
