package com.galrotra.galrotra.content

import com.galrotra.galrotra.markups.Markup

/**
 * Data class for holding Markup that was added or edited.
 */
data class AddedOrEditedMarkupEvent(
    val markup: Markup
)
