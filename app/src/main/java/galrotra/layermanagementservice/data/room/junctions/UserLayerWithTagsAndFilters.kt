package galrotra.layermanagementservice.data.room.junctions

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.entities.LayersFiltersCrossRefEntity
import galrotra.layermanagementservice.data.room.entities.SubscriptionEntity
import galrotra.layermanagementservice.data.room.entities.TagEntity
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Filters are reached through the LayersFiltersCrossRefEntity join table, tags by matching
 * layer_id. Each nullable lookup is null when no row for it was joined.
 */
data class UserLayerWithTagsAndFilters(
    @Embedded
    val userLayer: UserLayerEntity,
    @Embedded
    val onLayerLookup: OnLayerLookup?,
    @Embedded
    private val deactivatedLayerLookup: DeactivatedLayerLookup?,
    @Relation(
        parentColumn = "layer_id",
        entityColumn = "filter_id",
        associateBy = Junction(
            value = LayersFiltersCrossRefEntity::class,
            parentColumn = "layer_id",
            entityColumn = "filter_id"
        )
    )
    private val filters: List<FilterEntity>,
    @Relation(
        parentColumn = "layer_id",
        entityColumn = "layer_id",
        entity = TagEntity::class
    )
    private val tags: List<TagEntity>,
    @Relation(
        parentColumn = "layer_id",
        entityColumn = "subscription_id",
        entity = SubscriptionEntity::class
    )
    private val subscriptions: List<SubscriptionEntity>
) {
    /**
     * isPrivate is true only when currentUserSubscription is one of the layer's subscription ids.
     * isSelected is true whenever an on-layer lookup row exists.
     */
    fun toDto(currentUserSubscription: String): UserLayer {
        return UserLayer(
            id = userLayer.layerId,
            description = userLayer.description,
            name = userLayer.name,
            thumbnailUrl = userLayer.thumbnailUrl,
            previewUrl = userLayer.previewUrl,
            isPrivate = subscriptions.map { subscription ->
                subscription.subscriptionId
            }.contains(currentUserSubscription),
            isSelected = onLayerLookup != null,
            isDeactivated = deactivatedLayerLookup == null,
            filters = filters.map { layersFiltersCrossRefEntity ->
                layersFiltersCrossRefEntity.toDomain()
            },
            tags = tags.map { layersTagsCrossRefEntity ->
                layersTagsCrossRefEntity.toDomain()
            },
            subscriptionIds = subscriptions.map { subscription ->
                subscription.subscriptionId
            },
            availableOffline = userLayer.availableOffline,
            showByDefault = userLayer.showByDefault
        )
    }

}
