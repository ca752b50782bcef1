/*
 * Counterpart of the markup detail event, and it likewise exposes its item through contentItem.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class RequestRouteDetailEvent(override val contentItem: ContentListItem) :
    ContentMenuItemEvent
