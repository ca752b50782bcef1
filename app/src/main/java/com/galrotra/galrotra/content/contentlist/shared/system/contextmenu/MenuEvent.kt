package com.galrotra.galrotra.content.contentlist.shared.system.contextmenu

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

/**
 * @param contentItem  Act as a common identifier for the menu event. Content Item is the parent of the menu item.
 * @param event The submenu or action created context menus.
 */
data class MenuEvent(
    private val contentItem: ContentListItem,
    val event: MenuItemEvent,
)
