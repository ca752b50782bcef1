package com.galrotra.galrotra.offline.recycler

/**
 * This is an item/cell type inside the Recyclerview.
 * Each cell needs to implement this type.
 * @see [OfflineMapsV3Sorter]
 */
interface OfflineMapsV3RecyclerViewItem {
    /**
     * The type of this item/cell.
     */
    val viewType: OfflineMapsV3RecyclerViewItemType
}
