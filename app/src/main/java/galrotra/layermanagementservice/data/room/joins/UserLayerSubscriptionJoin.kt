/*
 * Pairs a user layer with a subscription id; the composite key stores each pair only once.
 */
package galrotra.layermanagementservice.data.room.joins

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Neither column is a foreign key.
 */
@Entity(tableName = "user_layer_subscriptions", primaryKeys = ["layer_id", "subscription_id"])
data class UserLayerSubscriptionJoin(
    @ColumnInfo(name = "layer_id") val layerId: String,
    @ColumnInfo(name = "subscription_id") val subscriptionId: String,
)
