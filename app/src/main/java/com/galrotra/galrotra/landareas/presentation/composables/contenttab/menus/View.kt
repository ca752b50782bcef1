/*
 * Event from the view entry, which is offered to users who do not own the item.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class View(override val contentItem: ContentListItem) : ContentMenuItemEvent
