package com.galrotra.galrotra.content.contentlist.shared.system.contextmenu

/** How a context menu entry looks: its text colour, the menu's own when null. */
data class MenuItemStyle(
    val textColor: MenuItemTextColor? = null,
)

/** The design system's text colours a context menu entry can take: a destructive entry shows as an error. */
enum class MenuItemTextColor {
    TextMessageError,
}
