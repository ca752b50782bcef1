/*
 * Turns a group tag into a UI group node whose children are every user layer tagged with that
 * tag's id, taking label, description and image urls from the tag metadata.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.common.utils.getStringOrNull
import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Mapper to map a [Tag] to [UICollectionChild.LayerGroup]
 */
class HuntLayerGroupMapper(private val layerMapper: HuntLayerMapper) {

    operator fun invoke(tag: Tag, userLayers: List<UserLayer>): UICollectionChild.LayerGroup {
        // Membership comes from each layer's own tag list, so one layer can appear under several
        // groups.
        val layerChildren = userLayers.filter { userLayer -> userLayer.tags.any { it.tagId == tag.tagId } }.map { layerMapper(it) }
        return UICollectionChild.LayerGroup(
            id = tag.tagId,
            isOn = tag.isActive,
            hasAccess = layerChildren.any { it.hasAccess },
            metadata = with(tag.metadata) {
                Metadata(
                    type = null,
                    label = this?.getStringOrNull("label"),
                    description = this?.getStringOrNull("description"),
                    previewUrl = this?.getStringOrNull("preview_url"),
                    thumbnailUrl = this?.getStringOrNull("thumbnail_url"),
                )
            },
            children = layerChildren
        )
    }
}
