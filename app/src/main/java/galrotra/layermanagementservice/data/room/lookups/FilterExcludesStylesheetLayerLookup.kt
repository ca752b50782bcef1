package galrotra.layermanagementservice.data.room.lookups

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import galrotra.layermanagementservice.data.room.entities.FilterEntity

/**
 * A stylesheet layer that the filter leaves alone. Removed with its filter.
 */
@Entity(
    tableName = "filter_excludes_stylesheet_layers",
    primaryKeys = ["filter_id", "style_id"],
    foreignKeys = [
        ForeignKey(entity = FilterEntity::class, parentColumns = ["filter_id"], childColumns = ["filter_id"], onDelete = ForeignKey.CASCADE),
    ],
)
/**
 * filter_id needs no separate index because it leads the primary key, and that key's index already
 * serves lookups by filter alone.
 */
data class FilterExcludesStylesheetLayerLookup(
    @ColumnInfo(name = "filter_id") val filterId: Long,
    @ColumnInfo(name = "style_id") val styleId: String,
)
