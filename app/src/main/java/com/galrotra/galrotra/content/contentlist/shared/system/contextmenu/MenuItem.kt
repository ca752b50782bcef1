/*
 * Holds one context-menu entry: a label, an enabled flag that defaults to true, and an optional
 * icon, nested menu and event.
 */
package com.galrotra.galrotra.content.contentlist.shared.system.contextmenu

import com.galrotra.galrotra.common.StringWrapper

data class MenuItem(
    val text: StringWrapper,
    private val icon: Any? = null,
    val enabled: Boolean = true,
    private val menu: Menu? = null,
    val event: MenuItemEvent? = null,
)
