package com.galrotra.hunt.layers.domain.mappers

/**
 * The hunt layers' tree: each child is a collection or tag by its id, with its own subtree, or a
 * layer by its id as a leaf (null).
 */
data class HuntTreeStructure(
    val children: MutableMap<String, HuntTreeStructure?> = linkedMapOf(),
)
