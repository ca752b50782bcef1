/*
 * Holds placeholder domain objects with empty ids and blank metadata, for places that need a layer
 * value before real data exists.
 */
package com.galrotra.hunt.layers.ui.util

import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild

object LmsMapLayerUiConstants {
    private val emptyLayerCollection = UICollectionChild.LayerCollection(
        id = "",
        isOn = false,
        hasAccess = false,
        metadata = Metadata(
            label = "",
            thumbnailUrl = "",
            previewUrl = "",
            description = "",
            type = "",
        ),
        children = emptyList()
    )
    /**
     * A switched-off layer with no access and showInSearch false, so it stays hidden from search
     * and cannot be toggled.
     */
    val emptyLayer = UICollectionChild.Layer(
        id = "",
        isOn = false,
        hasAccess = false,
        metadata = Metadata(
            label = "",
            thumbnailUrl = "",
            previewUrl = "",
            description = "",
            type = "",
        ),
        showInSearch = false,
    )
}
