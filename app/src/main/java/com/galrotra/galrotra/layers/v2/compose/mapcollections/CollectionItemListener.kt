package com.galrotra.galrotra.layers.v2.compose.mapcollections

import com.galrotra.galrotra.utils.constants.CollectionType

/** Callback for collection row taps. */
fun interface CollectionItemListener {
    /** Fired when a collection row is clicked. */
    fun onCollectionClicked(name: String, uniqueCode: String, collectionType: CollectionType)
}
