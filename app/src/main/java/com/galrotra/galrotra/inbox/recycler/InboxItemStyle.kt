package com.galrotra.galrotra.inbox.recycler

/**
 * How an inbox message shows in the list: an image with text, an image alone, or text alone.
 */
enum class InboxItemStyle {
    IMAGE_AND_TEXT,
    IMAGE_ONLY,
    TEXT_ONLY,
}
