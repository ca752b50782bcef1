package galrotra.layermanagementservice.data.room.lookups

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tag that the user switched on.
 */
@Entity(tableName = "active_tags")
data class ActiveTagLookup(
    @PrimaryKey @ColumnInfo(name = "tag_id") val tagId: String,
)
