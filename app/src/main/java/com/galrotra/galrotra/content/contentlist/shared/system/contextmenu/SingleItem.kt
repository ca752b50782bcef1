package com.galrotra.galrotra.content.contentlist.shared.system.contextmenu

import com.galrotra.galrotra.common.StringWrapper

/** One entry of a context menu: its label, the event choosing it sends, its look, and whether it shows as chosen. */
data class SingleItem(
    val title: StringWrapper,
    val action: MenuItemEvent,
    val style: MenuItemStyle = MenuItemStyle(),
    val selected: Boolean = false,
)
