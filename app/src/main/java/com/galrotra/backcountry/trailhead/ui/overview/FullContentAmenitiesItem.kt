/*
 * Renders the amenities section of a lazy list item: a fixed gap, then the amenity strings drawn
 * as tags that wrap onto new rows when a row fills. FullContentAmenityItem draws the tags inside
 * the FlowRow's scope.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun LazyItemScope.FullContentAmenitiesItem(amenities: ImmutableList<String>) {
    // Modifier.size sets width and height to the same spacing300 value, which separates the tags
    // from the content before this item.
    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))

    // The same spacing50 gap is used between tags in a row and between wrapped rows.
    FlowRow(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        horizontalArrangement = Arrangement
            .spacedBy(space = YellowstoneTheme.spacing.spacing50),
        verticalArrangement = Arrangement
            .spacedBy(space = YellowstoneTheme.spacing.spacing50),
        content = { FullContentAmenityItem(amenities) }
    )
}
