/*
 * Declares the Room operations for subscriptions and their links to user layers: upserting
 * subscription rows, linking them to layers, and removing a layer's links to subscriptions that
 * are no longer listed.
 */
package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import galrotra.layermanagementservice.data.room.entities.SubscriptionEntity
import galrotra.layermanagementservice.data.room.joins.UserLayerSubscriptionJoin

@Dao
interface UserLayerSubscriptionDao {
    @Upsert
    suspend fun upsertSubscriptions(subscriptions: List<SubscriptionEntity>)

    /**
     * A layer and subscription pair that breaks a table constraint, such as a pair already
     * present, is skipped, and the rest of the batch is still written.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserLayerSubscriptions(joins: List<UserLayerSubscriptionJoin>)

    /**
     * Removes the layer's subscriptions that are not in products.
     */
    @Query("DELETE FROM user_layer_subscriptions WHERE layer_id = :layerId AND subscription_id NOT IN (:products)")
    suspend fun removeDeletedUserLayerSubscriptions(layerId: String, products: List<String>)
}
