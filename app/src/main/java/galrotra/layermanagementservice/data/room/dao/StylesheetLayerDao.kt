package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface StylesheetLayerDao {
    @Query("SELECT EXISTS(SELECT 1 FROM stylesheet_layers WHERE stylesheetLayerId = :stylesheetLayerId)")
    suspend fun layerExists(stylesheetLayerId: String): Boolean
}
