/*
 * Two helpers for the view model. One reads the collection id from the current filter rules, and
 * the other turns a tapped list item into the detail event it should open.
 */
@file:JvmName("LandAreaContentViewModelKt")

package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemEvent
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.RequestMarkupDetailEvent
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.RequestRouteDetailEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * Uses the first Collection rule in the list and returns null if none was added.
 */
internal fun StateFlow<LandAreaContentState>.collectionId(): String? {
    return value.rules.toList()
        .find { it is Rule.Collection }
        ?.let { (it as Rule.Collection).collectionId }
}

internal fun ContentListItem.showMarkupDetailEvent(): MenuItemEvent? {
    return if (this is MarkupListItemState) {
        // If both are set, the markup wins over the route. An item with neither opens nothing.
        when {
            markup != null -> RequestMarkupDetailEvent(this)
            route != null -> RequestRouteDetailEvent(this)
            else -> null
        }
    } else {
        null
    }
}
