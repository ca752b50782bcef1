/*
 * Column-scoped slot that passes two fixed strings to BackcountryTilePrimaryText;
 * StandardContentSlot supplies it as primaryTextSlot.
 */
package com.galrotra.backcountry.common.ui.custom.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val PrimaryTextSlot: @Composable ColumnScope.() -> Unit = {
    BackcountryTilePrimaryText("64", "in")
}
