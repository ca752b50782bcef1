/*
 * Content menu event that wraps a content list item, which handlers read through contentItem.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

data class RequestMarkupDetailEvent(override val contentItem: ContentListItem) :
    ContentMenuItemEvent
