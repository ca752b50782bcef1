package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import galrotra.layermanagementservice.data.room.entities.RuntimeEntity

@Dao
interface RuntimeDao {
    @Query("DELETE FROM runtime")
    suspend fun removeAllRuntimeEntries()

    @Upsert
    suspend fun upsert(runtime: RuntimeEntity)

    /** The etag of the runtime last saved, or null before the first save. */
    @Query("SELECT runtime_response FROM runtime LIMIT 1")
    fun getEtag(): String?
}
