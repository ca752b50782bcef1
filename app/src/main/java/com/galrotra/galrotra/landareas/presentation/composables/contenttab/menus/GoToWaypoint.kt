/*
 * Event from the go-to entry, offered for waypoints while no go-to is in progress.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class GoToWaypoint(override val contentItem: ContentListItem) : ContentMenuItemEvent
