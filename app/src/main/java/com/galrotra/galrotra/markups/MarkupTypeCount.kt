package com.galrotra.galrotra.markups

import com.galrotra.galrotra.utils.constants.MarkupType

/**
 * How many markups of a type the user has, and whether all of them are shown on the map.
 */
data class MarkupTypeCount(
    val type: MarkupType,
    val count: Int,
    val allVisible: Boolean,
)
