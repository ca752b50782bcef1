/*
 * Emits one feature tag for each amenity string, in list order, as children of the enclosing
 * FlowRow; an empty list emits nothing.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.common.ui.custom.BackcountryFeatureTag
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun FlowRowScope.FullContentAmenityItem(amenities: ImmutableList<String>) {
    for (amenity in amenities) {
        BackcountryFeatureTag(resName = amenity)
    }
}
