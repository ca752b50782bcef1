package com.galrotra.ui.utils

import androidx.annotation.DrawableRes
import com.galrotra.galrotra.common.StringWrapper

/**
 * What a [com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay] shows: an icon, an
 * optional title, an optional message and, when the display offers an action, its button's text.
 */
data class SimpleErrorDisplayData(
    @DrawableRes val icon: Int,
    val title: StringWrapper? = null,
    val message: StringWrapper? = null,
    val buttonText: StringWrapper? = null,
)

/**
 * How large a [com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay] draws its icon and
 * texts.
 */
enum class SimpleErrorDisplaySize { SMALL, LARGE }
