package galrotra.layermanagementservice.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The etag of the runtime that was last saved.
 */
@Entity(tableName = "runtime")
data class RuntimeEntity(
    @PrimaryKey @ColumnInfo(name = "runtime_response") val runtimeResponse: String,
)
