package com.galrotra.galrotra.content.contentlist.shared.system.contextmenu

import androidx.compose.ui.geometry.Offset
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItemMenuSubject

/** A context menu: its entries in order, the list item it was opened on, and where it opens. */
data class Menu(
    val options: List<SingleItem>,
    val subject: ContentListItemMenuSubject,
    val offset: Offset,
)
