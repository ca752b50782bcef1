package com.galrotra.galrotra.content.contentlist.shared.state

/** One entry of a content list: a section header or a content item (markup or route). */
interface ContentListItem {
    fun meta(): ContentItemMetadata

    /** The header of a group of items (a type or a creation date), with the group's item count. */
    data class ContentListSectionState(
        val metadata: ContentItemMetadata,
        val title: String,
        val isExpanded: Boolean,
        val itemCount: Int,
    ) : ContentListItem {
        override fun meta(): ContentItemMetadata = metadata
    }
}
