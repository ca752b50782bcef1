/*
 * Room builds a user layer from one query row, with the on-layer and deactivated lookups embedded
 * alongside it, and then loads filters, tags and subscriptions separately through their join
 * tables keyed on layer_id. toDto flattens that bundle into the domain UserLayer: the two lookups
 * become booleans, and the subscriptions serve both as the access check and as the product list.
 * The current subscription is passed on each call, so the same loaded row can be converted for
 * different users without reloading.
 */
package galrotra.layermanagementservice.data.room.junctions

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.entities.SubscriptionEntity
import galrotra.layermanagementservice.data.room.entities.TagEntity
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import galrotra.layermanagementservice.data.room.joins.UserLayerFilterJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerSubscriptionJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerTagJoin
import galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Filters, tags and subscriptions are reached through their join tables by layer_id. Each
 * nullable lookup is null when no row for it was joined.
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
            value = UserLayerFilterJoin::class,
            parentColumn = "layer_id",
            entityColumn = "filter_id"
        )
    )
    private val filters: List<FilterEntity>,
    @Relation(
        parentColumn = "layer_id",
        entityColumn = "tag_id",
        entity = TagEntity::class,
        associateBy = Junction(UserLayerTagJoin::class, parentColumn = "layer_id", entityColumn = "tag_id")
    )
    private val tags: List<TagEntity>,
    @Relation(
        parentColumn = "layer_id",
        entityColumn = "subscription_id",
        entity = SubscriptionEntity::class,
        associateBy = Junction(UserLayerSubscriptionJoin::class, parentColumn = "layer_id", entityColumn = "subscription_id")
    )
    private val subscriptions: List<SubscriptionEntity>
) {
    /**
     * hasAccess is true only when currentUserSubscription is one of the layer's subscription ids.
     * layerOn is true whenever an on-layer lookup row exists.
     */
    fun toDto(currentUserSubscription: String): UserLayer {
        // enabled is the mirror of layerOn: it is true only when no deactivated lookup was joined.
        // products and hasAccess come from the same subscription ids. With subscriptions "a" and
        // "b" and current subscription "b", products is ["a","b"] and hasAccess is true, while "c"
        // would give false. A layer with no subscriptions yields an empty product list and no
        // access.
        return UserLayer(
            userLayerId = userLayer.layerId,
            description = userLayer.description,
            name = userLayer.name,
            thumbnailUrl = userLayer.thumbnailUrl,
            previewUrl = userLayer.previewUrl,
            hasAccess = subscriptions.map { subscription ->
                subscription.subscriptionId
            }.contains(currentUserSubscription),
            layerOn = onLayerLookup != null,
            enabled = deactivatedLayerLookup == null,
            filters = filters.map { layersFiltersCrossRefEntity ->
                layersFiltersCrossRefEntity.toDomain()
            },
            tags = tags.map { layersTagsCrossRefEntity ->
                layersTagsCrossRefEntity.toDomain()
            },
            products = subscriptions.map { subscription ->
                subscription.subscriptionId
            },
            availableOffline = userLayer.availableOffline,
            showByDefault = userLayer.showByDefault
        )
    }

}
