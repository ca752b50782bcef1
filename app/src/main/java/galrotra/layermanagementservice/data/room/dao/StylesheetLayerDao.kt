/*
 * Declares read-only queries for stylesheet layers: an existence check by id, the layers linked to
 * a user layer through user_layer_stylesheet_layers, and a flow over the
 * stylesheet_with_visible_layers view, with results sorted by drawOrder.
 */
package galrotra.layermanagementservice.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import galrotra.layermanagementservice.data.room.dbviews.StylesheetWithVisibleLayers
import galrotra.layermanagementservice.data.room.entities.StylesheetLayerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StylesheetLayerDao {
    @Query("SELECT EXISTS(SELECT 1 FROM stylesheet_layers WHERE stylesheetLayerId = :stylesheetLayerId)")
    suspend fun layerExists(stylesheetLayerId: String): Boolean

    /**
     * The join matches preflight_layer_id in the lookup table against stylesheetLayerId.
     */
    @Query(
        "SELECT stylesheet_layers.* FROM stylesheet_layers " +
            "INNER JOIN user_layer_stylesheet_layers ON user_layer_stylesheet_layers.preflight_layer_id = stylesheet_layers.stylesheetLayerId " +
            "WHERE user_layer_stylesheet_layers.layer_id = :userLayerId ORDER BY stylesheet_layers.drawOrder"
    )
    suspend fun getStylesheetLayersForUserLayerId(userLayerId: String): List<StylesheetLayerEntity>

    @Query("SELECT * FROM stylesheet_with_visible_layers ORDER BY drawOrder")
    fun getStylesheetWithVisibleLayers(): Flow<List<StylesheetWithVisibleLayers>>
}
