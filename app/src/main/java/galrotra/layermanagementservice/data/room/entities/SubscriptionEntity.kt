/*
 * Stores subscription ids, one per row, keyed by the id itself so that the same id is kept only
 * once.
 */
package galrotra.layermanagementservice.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "subscriptions")
data class SubscriptionEntity(
    @PrimaryKey @ColumnInfo(name = "subscription_id") val subscriptionId: String,
)
