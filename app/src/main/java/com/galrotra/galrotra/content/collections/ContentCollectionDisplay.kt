package com.galrotra.galrotra.content.collections

import com.galrotra.galrotra.collections.ContentCollection

/**
 * A collection paired with whether the current viewer owns it, may change it (its owner, or a
 * contributor who may add to it), and whether none of its markups shows on the map.
 */
data class ContentCollectionDisplay(
    val listItem: ContentCollection,
    val viewerOwned: Boolean,
    val canBeModified: Boolean = viewerOwned,
    val allContentsHidden: Boolean = false,
)
