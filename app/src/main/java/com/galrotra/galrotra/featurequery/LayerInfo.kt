package com.galrotra.galrotra.featurequery

import android.graphics.Bitmap
import com.galrotra.galrotra.map.mapbox.layer.LayerCategory
import com.galrotra.map.layers.QueryableLayerInfo

/**
 * A layer with a feature at the queried point and that feature's attributes.
 */
data class LayerInfo(
    val layerId: String?,
    val attributes: List<LayerAttribute>,
    val name: String?,
    val thumbnailUrl: String?,
    val image: Bitmap?,
    val isMvtLayer: Boolean,
    val isHighlightedLayer: Boolean,
    val category: LayerCategory? = null,
    val subtitle: String? = null,
) : QueryableLayerInfo {
    val displayName: String?
        get() = name
}
