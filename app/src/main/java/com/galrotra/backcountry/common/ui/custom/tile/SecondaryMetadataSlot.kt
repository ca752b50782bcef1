/*
 * Column-scoped slot that passes fixed placeholder text to BackcountryTileSecondaryMetadataText;
 * StandardContentSlot supplies it as secondaryMetadataSlot.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val SecondaryMetadataSlot: @Composable ColumnScope.() -> Unit = {
    BackcountryTileSecondaryMetadataText("Metadata Secondary")
}
