/*
 * Copies a user layer's id, on state, access, enabled flag and display fields into a UI layer
 * node, with no filtering or lookups.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Mapper to map a [UserLayer] to [UICollectionChild.Layer]
 */
class HuntLayerMapper {
    operator fun invoke(userLayer: UserLayer): UICollectionChild.Layer {
        return UICollectionChild.Layer(
            id = userLayer.userLayerId,
            metadata = with(userLayer) {
                // The name becomes the label, and type is left null because layers carry no type.
                Metadata(
                    type = null,
                    label = name,
                    description = description,
                    previewUrl = previewUrl,
                    thumbnailUrl = thumbnailUrl,
                )
            },
            isOn = userLayer.layerOn,
            hasAccess = userLayer.hasAccess,
            enabled = userLayer.enabled,
        )
    }
}
