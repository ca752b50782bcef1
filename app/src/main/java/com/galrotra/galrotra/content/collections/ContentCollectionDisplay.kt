package com.galrotra.galrotra.content.collections

import com.galrotra.galrotra.collections.ContentCollection

/**
 * A collection paired with whether the current viewer owns it.
 */
data class ContentCollectionDisplay(
    val listItem: ContentCollection,
    val viewerOwned: Boolean,
)
