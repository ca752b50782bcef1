package galrotra.layermanagementservice.data.room.lookups

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A user layer that is deactivated because the layer disabledByLayerId is on.
 */
@Entity(tableName = "deactivated_layers", primaryKeys = ["deactivated_layer_id", "disabled_by_layer_id"])
data class DeactivatedLayerLookup(
    @ColumnInfo(name = "deactivated_layer_id") val layerId: String,
    @ColumnInfo(name = "disabled_by_layer_id") val disabledByLayerId: String,
)
