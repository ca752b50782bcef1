/*
 * Holds a footer button's text resource, its optional icon and color resources, and the action to
 * run on click.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FooterButtonConfig(
    @StringRes val buttonTextId: Int,
    @DrawableRes val buttonIconId: Int? = null,
    @ColorRes private val buttonColorId: Int? = null,
    val onClickAction: () -> Unit,
)
