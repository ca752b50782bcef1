/*
 * Event from the driving-directions entry, which is offered only to paying users on waypoints.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class NavigateToWaypoint(override val contentItem: ContentListItem) : ContentMenuItemEvent
