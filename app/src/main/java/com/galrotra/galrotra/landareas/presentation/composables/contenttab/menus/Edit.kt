package com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

/**
 * Menu action given to the owner, in place of View.
 */
data class Edit(override val contentItem: ContentListItem) : ContentMenuItemEvent
