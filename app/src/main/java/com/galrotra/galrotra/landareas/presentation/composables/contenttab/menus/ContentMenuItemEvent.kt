/*
 * Menu events that carry the content list item they act on, so a handler can read the target back
 * from any of them.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemEvent

interface ContentMenuItemEvent : MenuItemEvent {
    val contentItem: ContentListItem
}
