/*
 * Pairs a user layer with a tag id; the composite key stores each pair only once.
 */
package galrotra.layermanagementservice.data.room.joins

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "user_layer_tags", primaryKeys = ["layer_id", "tag_id"])
data class UserLayerTagJoin(
    @ColumnInfo(name = "layer_id") val layerId: String,
    @ColumnInfo(name = "tag_id") val tagId: String,
)
