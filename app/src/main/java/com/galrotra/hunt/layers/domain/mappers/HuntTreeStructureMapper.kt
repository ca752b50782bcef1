/*
 * Builds a HuntTreeStructure tree from layer ids and their tags, with inner nodes keyed by tag id
 * and layers ending as null-valued leaves. invoke first adds layers tagged root_layers under the
 * root. Then, for each collection tag, it builds a path tree from the layers carrying that tag and
 * grafts that tag's branch under the root.
 */
package com.galrotra.hunt.layers.domain.mappers

import galrotra.layermanagementservice.domain.Tag

class HuntTreeStructureMapper {

    operator fun invoke(
        collectionTags: List<String>,
        userLayersByTags: Map<String, List<Tag>>
    ): HuntTreeStructure {
        val huntTree = HuntTreeStructure()
        huntTree.children.putAll(appendRootLayers(userLayersByTags))
        collectionTags.forEach { tagId ->
            val filteredUserLayers =
                userLayersByTags.filter { item -> item.value.any { it.tagId == tagId } }
            // The branch is read from the top level, so it exists only when tagId is the first tag
            // of some matching layer; otherwise the entry is null. It overwrites a root layer with
            // the same key.
            huntTree.children[tagId] = getTagLayerMapping(filteredUserLayers).children[tagId]
        }
        return huntTree
    }

    // Layers tagged "root_layers" are placed directly under the root as leaves
    private fun appendRootLayers(userLayersByTags: Map<String, List<Tag>>): Map<String, HuntTreeStructure?> {
        return userLayersByTags.asSequence()
            .filter { it.value.asSequence().map { tag -> tag.tagId }.contains("root_layers") }
            .map { it.key to null }
            .toMap()
    }

    // Builds a tree where each layer's tags form the path and the layer id is the leaf under the last tag
    private fun getTagLayerMapping(userLayers: Map<String, List<Tag>>): HuntTreeStructure {
        val huntTree = HuntTreeStructure()
        userLayers.forEach { (layerId, tags) ->
            var current = huntTree
            tags.forEachIndexed { index, tag ->
                val existing = current.children[tag.tagId]
                // A key holding null is a layer leaf, so a tag with that id replaces it with a new
                // node. For example, layer L with tags [a, b] gives a → b → L.
                current = if (current.children.containsKey(tag.tagId) && existing != null) {
                    existing
                } else {
                    val child = HuntTreeStructure()
                    current.children[tag.tagId] = child
                    child
                }
                if (index == tags.lastIndex) {
                    current.children[layerId] = null
                }
            }
        }
        return huntTree
    }
}
