/*
 * Column-scoped content slot that renders BackcountryTileErrorDisplay with its flag set to true.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val ErrorDisplaySlot: @Composable ColumnScope.() -> Unit = {
    BackcountryTileErrorDisplay(true)
}
