package com.galrotra.galrotra.content.contentlist.shared.system

import com.galrotra.galrotra.common.StringWrapper

/** A confirmation dialog of a content list: its title and its two buttons' labels. */
data class DialogState(
    val title: StringWrapper,
    val positiveButton: StringWrapper,
    val negativeButton: StringWrapper,
)
