package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.galrotra.backcountry.R

/**
 * Takes a drawable resource id, resolved from com.galrotra.backcountry.R at compile time.
 */
internal val PrimaryIconSlot: @Composable ColumnScope.() -> Unit = {
    BackcountryTilePrimaryIcon(R.drawable.ic_snow_depth_24)
}
