/*
 * Event from the remove entry, which every menu offers whether or not the user owns the item.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class RemoveFromHuntArea(override val contentItem: ContentListItem) : ContentMenuItemEvent
