/*
 * Returns the content item of a menu event, or null for events that carry none.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemEvent

fun MenuItemEvent.contentItem() = (this as? ContentMenuItemEvent)?.contentItem
