package galrotra.layermanagementservice.data.room.lookups

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Two user layers that can't be on at the same time.
 */
@Entity(tableName = "mutually_exclusive_layers", primaryKeys = ["first_layer_id", "second_layer_id"])
data class MutuallyExclusiveLayerLookup(
    @ColumnInfo(name = "first_layer_id") val firstLayerId: String,
    @ColumnInfo(name = "second_layer_id") val secondLayerId: String,
)
