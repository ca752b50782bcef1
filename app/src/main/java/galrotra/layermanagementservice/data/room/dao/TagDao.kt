/*
 * Declares Room access to tags and to the active_tags set. It covers a bulk insert that overwrites
 * stored tags, existence checks for a tag and for its active mark, adding and removing that mark,
 * and flows over both tables.
 */
package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import galrotra.layermanagementservice.data.room.entities.TagEntity
import kotlinx.coroutines.flow.Flow
import galrotra.layermanagementservice.data.room.lookups.ActiveTagLookup

@Dao
interface TagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(tags: List<TagEntity>)

    @Query("SELECT EXISTS(SELECT 1 FROM tags WHERE tag_id = :tagId)")
    suspend fun tagExists(tagId: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM active_tags WHERE tag_id = :tagId)")
    suspend fun isTagActive(tagId: String): Boolean

    /**
     * Marking a tag active again leaves the stored rows unchanged and raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertActiveTag(activeTag: ActiveTagLookup)

    /**
     * Deletes by tag_id. Removing a tag that is not active changes nothing.
     */
    @Delete
    suspend fun removeActiveTag(activeTag: ActiveTagLookup)

    /** Every tag; emits again when the tags change. */
    @Query("SELECT * FROM tags")
    fun getAllTags(): Flow<List<TagEntity>>

    /** The tags the user switched on; emits again when they change. */
    @Query("SELECT * FROM active_tags")
    fun getActiveTags(): Flow<List<ActiveTagLookup>>
}
