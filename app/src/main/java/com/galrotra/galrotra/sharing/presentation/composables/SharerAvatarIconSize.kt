package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes of a sharer's avatar. */
enum class SharerAvatarIconSize(val size: Dp) {
    SMALL(24.dp),
    LARGE(32.dp),
    XLARGE(40.dp),
}
