package com.galrotra.galrotra.content.contentlist.shared.state

/** The list item a context menu was opened on. */
data class ContentListItemMenuSubject(val contentItem: ContentListItem)
