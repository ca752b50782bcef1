/*
 * Carries one menu event and an optional collection id for the screen to act on.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemEvent

data class LandAreaEvent(
    val menuEvent: MenuItemEvent? = null,
    val collectionId: String? = null
)
