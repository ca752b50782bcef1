package com.galrotra.ui.compose.customcomposables.buttons

/** A choice of a report's selectors: its key, its text and an icon or image. */
interface SelectableItem {
    val key: String
    val text: Any
    val icon: Int?
    val imageUrl: String?
}
