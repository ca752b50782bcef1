package com.galrotra.hunt.layers.domain.usecase

import com.galrotra.hunt.layers.domain.UICollectionChild

/**
 *  Finds the direct child of the collection whose id matches the given layerId
 */
suspend fun findLayerDetailById(collection: UICollectionChild.LayerCollection?, layerId: String): UICollectionChild? {
    // Only direct children are searched; null collection or no match gives null.
    return collection?.children?.firstOrNull { it.id == layerId }
}
