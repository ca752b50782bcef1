/*
 * Declares the Room queries over the user layer tables: the layers themselves, which layers are
 * on, which are deactivated and by which layer, and the link tables that tie layers to tags,
 * filters, stylesheet layers, mutually exclusive layers and the layers they disable. The two layer
 * list reads return Flows that emit again when a table they read changes. Single lookups and
 * writes are suspending calls. Several link tables are kept in step by a pair of calls: an IGNORE
 * insert of the wanted rows, then a delete of the layer's rows that are not in the wanted list.
 */
package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import galrotra.layermanagementservice.data.room.entities.UserLayerUpdate
import galrotra.layermanagementservice.data.room.joins.UserLayerFilterJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerStylesheetLayerJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerTagJoin
import galrotra.layermanagementservice.data.room.junctions.UserLayerWithTagsAndFilters
import galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup
import galrotra.layermanagementservice.data.room.lookups.LayerGetDisabledByLookup
import galrotra.layermanagementservice.data.room.lookups.MutuallyExclusiveLayerLookup
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import kotlinx.coroutines.flow.Flow

@Dao
interface UserLayerDao {
    /**
     * Returns -1 when the layer is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserLayer(userLayer: UserLayerEntity): Long

    /**
     * Returns null when no row has the id; if several rows match, only the first one is read.
     */
    @Query("SELECT * FROM user_layers WHERE layer_id = :layerId")
    suspend fun getUserLayerForId(layerId: String): UserLayerEntity?

    @Update(entity = UserLayerEntity::class)
    suspend fun updateUserLayer(userLayer: UserLayerUpdate): Int

    /**
     * Marks every layer that is not in layersStillActive as deleted, and the others as not.
     */
    @Query("UPDATE user_layers SET deleted = layer_id NOT IN (:layersStillActive)")
    suspend fun updateLayerDeletedStatus(layersStillActive: List<String>)

    /**
     * The tag's layers that are not deleted, each with its on and deactivated state.
     */
    @Transaction
    @Query(
        "SELECT user_layers.*, on_layers.on_layer_id, deactivated_layers.deactivated_layer_id, " +
            "deactivated_layers.disabled_by_layer_id FROM user_layers " +
            "LEFT JOIN on_layers ON on_layers.on_layer_id = user_layers.layer_id " +
            "LEFT JOIN deactivated_layers ON deactivated_layers.deactivated_layer_id = user_layers.layer_id " +
            "WHERE user_layers.deleted = 0 " +
            "AND user_layers.layer_id IN (SELECT layer_id FROM user_layer_tags WHERE tag_id = :tagId) " +
            "GROUP BY user_layers.layer_id"
    )
    /**
     * GROUP BY keeps one row per layer. A layer deactivated by two layers has two
     * deactivated_layers rows, and SQLite takes disabled_by_layer_id from just one of them.
     */
    fun getUserLayersForTagId(tagId: String): Flow<List<UserLayerWithTagsAndFilters>>

    /**
     * Every layer that is not deleted, each with its on and deactivated state.
     */
    @Transaction
    @Query(
        "SELECT user_layers.*, on_layers.on_layer_id, deactivated_layers.deactivated_layer_id, " +
            "deactivated_layers.disabled_by_layer_id FROM user_layers " +
            "LEFT JOIN on_layers ON on_layers.on_layer_id = user_layers.layer_id " +
            "LEFT JOIN deactivated_layers ON deactivated_layers.deactivated_layer_id = user_layers.layer_id " +
            "WHERE user_layers.deleted = 0 GROUP BY user_layers.layer_id"
    )
    /**
     * Same columns and grouping as the tag query, without the tag filter. An empty table gives an
     * empty list, not null.
     */
    fun getAllUserLayers(): Flow<List<UserLayerWithTagsAndFilters>>

    @Query("SELECT * FROM on_layers")
    fun getAllOnLayers(): Flow<List<OnLayerLookup>>

    /**
     * Turning on a layer that is already on leaves on_layers unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOnLayers(onLayer: OnLayerLookup)

    @Delete
    suspend fun removeOnLayers(onLayer: OnLayerLookup)

    @Query("DELETE FROM on_layers")
    suspend fun removeAllOnLayers()

    /**
     * IGNORE skips a row that breaks a uniqueness constraint of deactivated_layers instead of
     * failing the call.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDisabledLayer(deactivatedLayer: DeactivatedLayerLookup)

    /**
     * Lifts the deactivations that the layer caused.
     */
    @Query("DELETE FROM deactivated_layers WHERE disabled_by_layer_id = :layerId")
    suspend fun removeDisabledLayersBy(layerId: String)

    @Query("DELETE FROM deactivated_layers")
    suspend fun removeAllDisabledLayers()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserLayerTag(join: UserLayerTagJoin)

    /**
     * Keeps only the layer's tags that are listed in tagIds, and leaves other layers' rows alone.
     * Example: with stored tags x, y and z and tagIds [x, y], only z is removed. An empty list
     * removes all of the layer's tags.
     */
    @Query("DELETE FROM user_layer_tags WHERE layer_id = :layerId AND tag_id NOT IN (:tagIds)")
    suspend fun removeDeletedUserTags(layerId: String, tagIds: List<String>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserLayerFilters(joins: List<UserLayerFilterJoin>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMutuallyExclusiveLayers(lookups: List<MutuallyExclusiveLayerLookup>)

    /**
     * Only rows with the layer on the first side are pruned. Rows that name it as second_layer_id
     * stay, even though getMutuallyExclusiveLayerIds reads both sides.
     */
    @Query("DELETE FROM mutually_exclusive_layers WHERE first_layer_id = :layerId AND second_layer_id NOT IN (:mutuallyExclusiveIds)")
    suspend fun removeDeletedMutuallyExclusiveLayers(layerId: String, mutuallyExclusiveIds: List<String>)

    /**
     * The layers that can't be on beside the layer, whichever side of the lookup names it.
     */
    @Query(
        "SELECT second_layer_id FROM mutually_exclusive_layers WHERE first_layer_id = :layerId " +
            "UNION SELECT first_layer_id FROM mutually_exclusive_layers WHERE second_layer_id = :layerId"
    )
    suspend fun getMutuallyExclusiveLayerIds(layerId: String): List<String>

    /**
     * Removes every stylesheet link of every layer. If insertUserLayerStyleLayerJoins runs after
     * it, the table is rebuilt from scratch.
     */
    @Query("DELETE FROM user_layer_stylesheet_layers")
    suspend fun deleteUserLayerStyleLayerJoins()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserLayerStyleLayerJoins(joins: List<UserLayerStylesheetLayerJoin>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDisablesLayers(lookups: List<LayerGetDisabledByLookup>)

    /**
     * Prunes the same way as the tag delete: the layer's rows whose disabled layer is not in
     * disables are removed, and an empty list removes all of them.
     */
    @Query("DELETE FROM layer_disables WHERE layer_id = :layerId AND get_disabled_by_layer_id NOT IN (:disables)")
    suspend fun removeDeletedDisablesLayers(layerId: String, disables: List<String>)

    /**
     * The layers that the layer disables while it is on.
     */
    @Query("SELECT get_disabled_by_layer_id FROM layer_disables WHERE layer_id = :layerId")
    suspend fun getLayerIdsDisabledBy(layerId: String): List<String>
}
