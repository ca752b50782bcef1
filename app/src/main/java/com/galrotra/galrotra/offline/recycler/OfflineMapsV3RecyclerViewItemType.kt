package com.galrotra.galrotra.offline.recycler

/**
 * These are the types of cells get to have inside the OfflineMapsV3RecyclerView
 */
enum class OfflineMapsV3RecyclerViewItemType {
    /**
     * Each cell reports one of these values through viewType.
     */
    BUTTON,
    SORTER,
    OFFLINE_MAP,
}
