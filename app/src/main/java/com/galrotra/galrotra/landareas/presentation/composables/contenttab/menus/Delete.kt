/*
 * Event from the delete entry, which is offered only to the item's owner.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class Delete(override val contentItem: ContentListItem) : ContentMenuItemEvent
