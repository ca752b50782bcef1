/*
 * Pairs a markup type with its item count and whether those items show.
 */
package com.galrotra.galrotra.content.collections

import com.galrotra.galrotra.utils.constants.MarkupType

data class MarkupTypeDisplay(
    val type: MarkupType,
    val count: Int,
    val itemsVisible: Boolean,
)
