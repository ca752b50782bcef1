/*
 * Column-scoped slot that passes fixed placeholder text to BackcountryTilePrimaryMetadataText;
 * StandardContentSlot supplies it as primaryMetadataSlot.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val PrimaryMetadataSlot: @Composable ColumnScope.() -> Unit = {
    BackcountryTilePrimaryMetadataText("Metadata Primary")
}
