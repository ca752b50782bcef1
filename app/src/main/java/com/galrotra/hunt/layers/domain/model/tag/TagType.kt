/*
 * Lists the tag categories, each carrying its lowercase string form in type.
 */
package com.galrotra.hunt.layers.domain.model.tag

enum class TagType(val type: String) {
    COLLECTION("collection"),
    LAYERGROUP("layer_group"),
    BASEMAP("basemap"),
}
