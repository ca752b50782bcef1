/*
 * Private composable lambda that fills BackcountryTileTemplate with placeholder labels, a drawable
 * background and StandardContentSlot.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.galrotra.backcountry.R

private val SnotelTileSlot: @Composable () -> Unit = {
    BackcountryTileTemplate(
        dataType = "Data Type",
        dataSourceLabel = "Data Type",
        backgroundImage = painterResource(id = R.drawable.background_snotel_tile),
        onClick = {},
        content = StandardContentSlot
    )
}
