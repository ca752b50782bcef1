package com.galrotra.galrotra.spot.ui

import com.galrotra.galrotra.spot.ui.state.SpotContent

// Content type of a spot list item; every item has the default (null) content type.
internal class SpotListItemKey(
    private val items: List<SpotContent>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Null is the default content type, so every item can reuse another's composition.
        return null
    }
}
