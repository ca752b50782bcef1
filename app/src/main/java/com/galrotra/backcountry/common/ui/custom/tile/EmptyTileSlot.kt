/*
 * Private composable lambda that passes a placeholder data type, a no-op click and
 * NoErrorDisplaySlot to BackcountryTileTemplate.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.runtime.Composable

private val EmptyTileSlot: @Composable () -> Unit = {
    BackcountryTileTemplate(
        dataType = "Data Type",
        onClick = {},
        content = NoErrorDisplaySlot
    )
}
