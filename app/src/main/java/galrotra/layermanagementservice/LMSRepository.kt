package galrotra.layermanagementservice

import galrotra.layermanagementservice.domain.Filter
import galrotra.layermanagementservice.domain.StylesheetLayer
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import kotlinx.coroutines.flow.Flow

/**
 * The layer management service's repository: the user layers, their stylesheet layers and filters
 * as the local store holds them.
 */
interface LMSRepository {
    /**
     * The stylesheet layers that draw the user layer, bottom first.
     */
    suspend fun getStyleLayersForUserLayerId(userLayerId: String): List<StylesheetLayer>

    /**
     * The user layer's filters, each with the stylesheet layers it leaves alone; emits again when
     * they change.
     */
    fun getFiltersForUserLayerId(userLayerId: String): Flow<List<Filter>>

    /** Turns on the user layers that stand for the legacy basemaps of [lmsConfig]. */
    suspend fun configureBasemaps(lmsConfig: LMSConfig)

    /** The user's subscription, for the filters that depend on it. */
    suspend fun updateUserSubscription(lmsSubscription: LMSSubscription)

    /** Turns every layer off and clears the layers turned off by others. */
    suspend fun reset()

    /** The user layer [layerId] while it is on, else null; emits again as layers go on and off. */
    fun getUserLayerForLayerIdFlow(layerId: String): Flow<UserLayerEntity?>
}
