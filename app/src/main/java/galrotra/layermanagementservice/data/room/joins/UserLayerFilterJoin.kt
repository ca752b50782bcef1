/*
 * Links a user layer to one of its filters, with one row per pair, and records has_user_selection
 * together with the link.
 */
package galrotra.layermanagementservice.data.room.joins

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import galrotra.layermanagementservice.data.room.entities.FilterEntity

/**
 * A filter of a user layer. Removed with its filter.
 */
@Entity(
    tableName = "user_layer_filters",
    primaryKeys = ["layer_id", "filter_id"],
    foreignKeys = [
        ForeignKey(entity = FilterEntity::class, parentColumns = ["filter_id"], childColumns = ["filter_id"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("filter_id")],
)
/**
 * filter_id is indexed for the cascade's lookups, but layer_id has no foreign key, so the schema
 * does not remove these rows along with a user layer.
 */
data class UserLayerFilterJoin(
    @ColumnInfo(name = "layer_id") val layerId: String,
    @ColumnInfo(name = "filter_id") val filterId: Long,
    @ColumnInfo(name = "has_user_selection") val hasUserSelection: Boolean,
)
