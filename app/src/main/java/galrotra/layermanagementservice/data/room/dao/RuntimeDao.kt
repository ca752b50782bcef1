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
}
