package com.galrotra.galrotra.content.presentation.addToFolder

import com.galrotra.common.migration.MarkupType

/** A markup to file in a folder: its id and its type. */
data class MarkupIdTypePair(val markupId: String, val markupType: MarkupType)
