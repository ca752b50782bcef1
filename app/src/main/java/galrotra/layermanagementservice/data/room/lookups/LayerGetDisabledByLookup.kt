package galrotra.layermanagementservice.data.room.lookups

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The layer getDisabledByLayerId gets disabled by the layer layerId while that one is on.
 */
@Entity(tableName = "layer_disables", primaryKeys = ["layer_id", "get_disabled_by_layer_id"])
data class LayerGetDisabledByLookup(
    @ColumnInfo(name = "layer_id") val layerId: String,
    @ColumnInfo(name = "get_disabled_by_layer_id") val getDisabledByLayerId: String,
)
