/*
 * Column-scoped content slot that calls BackcountryTileErrorDisplay with false, the counterpart of
 * ErrorDisplaySlot's true.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val NoErrorDisplaySlot: @Composable ColumnScope.() -> Unit = {
    BackcountryTileErrorDisplay(false)
}
