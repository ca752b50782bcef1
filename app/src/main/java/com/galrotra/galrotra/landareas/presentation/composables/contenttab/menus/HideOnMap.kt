/*
 * Event from the hide entry, offered while the item is visible on the map.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class HideOnMap(override val contentItem: ContentListItem) : ContentMenuItemEvent
