package com.galrotra.galrotra.content.contentlist.shared.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.common.ColorWrapper

/** A content item's icon in the content list: its drawable, the colour behind it and the kind's label. */
data class ContentIcon(
    @DrawableRes val icon: Int,
    val backgroundColor: ColorWrapper,
    @StringRes val label: Int,
)
