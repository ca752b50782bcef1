package com.galrotra.common

import com.galrotra.galrotra.common.StringWrapper

/** A dialog a view model asks its screen to show: its texts and what its two buttons do. */
data class DisplayDialog(
    val titleText: StringWrapper,
    val messageText: StringWrapper? = null,
    val confirmText: StringWrapper,
    val dismissText: StringWrapper? = null,
    val onConfirmCallback: () -> Unit = {},
    val onDismissCallback: () -> Unit = {},
)
