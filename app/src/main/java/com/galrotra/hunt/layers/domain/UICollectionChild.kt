package com.galrotra.hunt.layers.domain

/**
 * An entry of the hunt layers' tree as the screens show it: a collection (a collection-type tag),
 * a layer group (a tag inside a collection) or a layer (a user layer), each on or off and open to
 * the user or not.
 */
sealed class UICollectionChild {
    abstract val id: String
    abstract val isOn: Boolean
    abstract val hasAccess: Boolean
    abstract val metadata: Metadata

    data class LayerCollection(
        override val id: String,
        override val isOn: Boolean,
        override val hasAccess: Boolean,
        override val metadata: Metadata,
        val children: List<UICollectionChild>,
    ) : UICollectionChild()

    data class LayerGroup(
        override val id: String,
        override val isOn: Boolean,
        override val hasAccess: Boolean,
        override val metadata: Metadata,
        val children: List<UICollectionChild>,
    ) : UICollectionChild()

    data class Layer(
        override val id: String,
        override val isOn: Boolean,
        override val hasAccess: Boolean,
        override val metadata: Metadata,
        val enabled: Boolean = true,
        val showInSearch: Boolean = true,
    ) : UICollectionChild()
}

/** The top of the hunt layers' tree: its collections and root layers. */
data class UILayerCollections(val children: List<UICollectionChild>)
