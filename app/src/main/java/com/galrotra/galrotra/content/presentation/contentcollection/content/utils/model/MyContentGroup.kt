package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model

import com.galrotra.common.migration.MarkupType

/**
 * One row of My Content's types: how many items of [markupType] there are, how many of them are
 * shown on the map, and whether all are. Its readers know the type as [contentType] and the
 * total as [count].
 */
data class MyContentGroup(
    val markupType: MarkupType,
    val totalCount: Int,
    val allVisible: Boolean,
    val visibleCount: Int,
) {
    val contentType: MarkupType get() = markupType
    val count: Int get() = totalCount
}
