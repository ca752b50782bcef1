/*
 * Declares the Room queries for filters: emptying the filters table and restarting its numbering,
 * inserting filters and their excluded stylesheet layers with conflicts ignored, a flow of one
 * user layer's filters in id order, and a one-shot read of the style ids a filter excludes.
 */
package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.lookups.FilterExcludesStylesheetLayerLookup
import kotlinx.coroutines.flow.Flow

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

    /**
     * Returns the new row's id. A filter whose filterId is 0 is given a fresh id by the database.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFilter(filter: FilterEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFilterExcludesStylesheetLayer(lookup: FilterExcludesStylesheetLayerLookup)

    @Query(
        "SELECT filters.* FROM filters INNER JOIN user_layer_filters ON user_layer_filters.filter_id = filters.filter_id " +
            "WHERE user_layer_filters.layer_id = :userLayerId ORDER BY filters.filter_id"
    )
    /**
     * Returns only filters joined to the layer through user_layer_filters. The flow emits a new
     * list whenever filters or user_layer_filters change.
     */
    fun getFiltersForUserLayerId(userLayerId: String): Flow<List<FilterEntity>>

    @Query("SELECT style_id FROM filter_excludes_stylesheet_layers WHERE filter_id = :filterId")
    suspend fun getExcludedStylesheetLayerIds(filterId: Long): List<String>
}
