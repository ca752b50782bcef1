package galrotra.layermanagementservice.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import galrotra.layermanagementservice.data.network.responses.FilterResponse
import galrotra.layermanagementservice.domain.Filter

/**
 * A filter row; its id is given by SQLite on insert.
 */
@Entity(tableName = "filters")
data class FilterEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "filter_id") val filterId: Long = 0,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "metadata") val metadata: String?,
) {
    companion object {
        fun fromResponse(response: FilterResponse) = FilterEntity(
            type = response.type,
            metadata = response.metadata?.data,
        )
    }

    /**
     * The excluded stylesheet layers live in their own lookup table and are not read here.
     */
    fun toDomain() = Filter(type = type, metadata = metadata, excludedStylesheetLayerIds = null)
}
