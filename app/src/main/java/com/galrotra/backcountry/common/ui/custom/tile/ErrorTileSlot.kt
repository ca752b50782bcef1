/*
 * Private composable lambda that passes a placeholder data type, a no-op click and
 * ErrorDisplaySlot content to BackcountryTileTemplate.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.runtime.Composable

private val ErrorTileSlot: @Composable () -> Unit = {
    BackcountryTileTemplate(
        dataType = "Data Type",
        onClick = {},
        content = ErrorDisplaySlot
    )
}
