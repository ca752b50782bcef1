package galrotra.layermanagementservice.data.room.lookups

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user layer that is switched on.
 */
@Entity(tableName = "on_layers")
data class OnLayerLookup(
    @PrimaryKey @ColumnInfo(name = "on_layer_id") val userLayerId: String,
)
