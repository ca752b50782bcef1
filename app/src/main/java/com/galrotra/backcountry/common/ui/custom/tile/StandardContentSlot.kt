/*
 * Column-scoped slot that builds BackcountryTileStandardContent from the icon, text and two
 * metadata placeholder slots; SnotelTileSlot passes it as tile content.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val StandardContentSlot: @Composable ColumnScope.() -> Unit = {
    BackcountryTileStandardContent(
        primaryIconSlot = PrimaryIconSlot,
        primaryTextSlot = PrimaryTextSlot,
        primaryMetadataSlot = PrimaryMetadataSlot,
        secondaryMetadataSlot = SecondaryMetadataSlot
    )
}
