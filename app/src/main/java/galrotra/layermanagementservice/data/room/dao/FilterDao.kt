package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.lookups.FilterExcludesStylesheetLayerLookup

@Dao
interface FilterDao {
    /**
     * The filters' joins and exclusions go with them.
     */
    @Query("DELETE FROM filters")
    fun clearFilters()

    /**
     * New filters are numbered from 1 again.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name = 'filters'")
    fun resetIndex()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFilter(filter: FilterEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFilterExcludesStylesheetLayer(lookup: FilterExcludesStylesheetLayerLookup)
}
