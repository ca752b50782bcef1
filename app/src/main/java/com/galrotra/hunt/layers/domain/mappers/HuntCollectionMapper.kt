/*
 * Builds the UI node for one top-level collection tag: reads its type, label and description from
 * the tag metadata, decides access from that type and the current subscription, and turns the
 * direct children of its subtree into group or layer nodes through the two injected mappers.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.common.utils.getStringOrNull
import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.galrotra.layers.lms.LmsClient
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.SubscriptionLevel
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Mapper to map a [Tag] to [UICollectionChild.LayerCollection]
 */
class HuntCollectionMapper(private val layerGroupMapper: HuntLayerGroupMapper, private val layerMapper: HuntLayerMapper, private val lmsClient: LmsClient) {
    suspend operator fun invoke(tag: Tag, children: HuntTreeStructure?, tags: List<Tag>, userLayers: List<UserLayer>): UICollectionChild.LayerCollection {
        val metadata = Metadata(
            type = tag.metadata?.getStringOrNull("type"),
            label = tag.metadata?.getStringOrNull("label"),
            description = tag.metadata?.getStringOrNull("description"),
            previewUrl = null,
            thumbnailUrl = null
        )
        // A null subtree yields an empty child list rather than failing.
        return UICollectionChild.LayerCollection(
            id = tag.tagId,
            isOn = tag.isActive,
            hasAccess = getHasAccess(tag, metadata),
            metadata = metadata,
            children = children?.getCollectionChildren(tags, userLayers) ?: emptyList()
        )
    }

    /**
     * Returns a list of [UICollectionChild] from a given [HuntTreeStructure]
     */
    private fun HuntTreeStructure.getCollectionChildren(tags: List<Tag>, userLayers: List<UserLayer>): List<UICollectionChild> {
        // Ids that match no tag or user layer are dropped by mapNotNull, so the result can be
        // shorter than the subtree.
        return children.mapNotNull { (id, struct) ->
            when {
                // An entry whose own subtree has children is treated as a layer group looked up
                // among the tags; the group mapper then picks its layers by tag membership, not
                // from this subtree.
                struct?.children != null -> {
                    tags.find { it.tagId == id }?.let { layerGroupTag ->
                        layerGroupMapper(layerGroupTag, userLayers)
                    }
                }
                else -> userLayers.find { it.userLayerId == id }?.let { userLayer -> layerMapper(userLayer) }
            }
        }
    }

    /**
     * Only "other" and "state" types can grant access; a null or any other type gives false.
     */
    private suspend fun getHasAccess(tag: Tag, metadata: Metadata): Boolean {
        return when (metadata.type) {
            "other" -> true
            "state" -> {
                // Suspends until the subscription flow emits or completes; if it completes without
                // a value, access is denied.
                val lmsSubscription = lmsClient.lmsSubscriptionFlow.firstOrNull() ?: return false
                return when (lmsSubscription.subscriptionLevel) {
                    SubscriptionLevel.ELITE -> true
                    // Premium grants access only when a subscribed location's subdivision equals
                    // this tag's id, e.g. tag "X" with locations ["X"] gives true; null locations
                    // give false.
                    SubscriptionLevel.PREMIUM -> (lmsSubscription.locations?.any { it.subdivision == tag.tagId } == true)
                    else -> false
                }
            }

            else -> false
        }
    }
}
