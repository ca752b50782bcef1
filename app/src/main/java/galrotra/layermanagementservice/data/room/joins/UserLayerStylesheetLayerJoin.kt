package galrotra.layermanagementservice.data.room.joins

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A stylesheet layer that draws the user layer.
 */
@Entity(tableName = "user_layer_stylesheet_layers", primaryKeys = ["layer_id", "preflight_layer_id"])
data class UserLayerStylesheetLayerJoin(
    @ColumnInfo(name = "layer_id") val layerId: String,
    @ColumnInfo(name = "preflight_layer_id") val preflightLayerId: String,
)
