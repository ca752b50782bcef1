/*
 * Event from the add-photo menu entry, carrying the item it targets; only waypoints are offered
 * it.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class AddPhoto(override val contentItem: ContentListItem) : ContentMenuItemEvent
