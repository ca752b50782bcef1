package com.galrotra.galrotra.layers.data

/**
 * A layer or layer group that a layer search found, with the collection it is in. A group has its
 * unique code, a layer its id.
 */
class LayerSearchDisplay {
    var layerId: Int? = null
    var uniqueCode: String? = null
    var displayName: String = ""
    var thumbnailUrl: String? = null
    var collectionName: String? = null
    var missingRights: Boolean = false
}
