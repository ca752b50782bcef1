/*
 * Event from the show entry, offered while the item is hidden on the map.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class ShowOnMap(override val contentItem: ContentListItem) : ContentMenuItemEvent
