/*
 * Describes one tool tile: its title, accessibility text, icon and click action.
 */
package com.galrotra.galrotra.tools

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Tool(
    @StringRes val title: Int,
    @StringRes val contentDescription: Int,
    @DrawableRes val image: Int,
    val onClick: () -> Unit
)
