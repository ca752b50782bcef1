package galrotra.layermanagementservice

import galrotra.layermanagementservice.domain.Filter
import galrotra.layermanagementservice.domain.OnLayerIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetLayer
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer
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

    /** The user's layers that are not deleted, with their tags and on state; emits again when they change. */
    val userLayers: Flow<List<UserLayer>>

    /** Every tag, with whether the user switched it on; emits again when they change. */
    val allTagsFlow: Flow<List<Tag>>

    /** The tags of [type], as [allTagsFlow] gives them. */
    fun getAllTagsForTypeFlow(type: String): Flow<List<Tag>>

    /** The user layer [layerId], or null while there is none. */
    fun getUserLayerForLayerIdFlow(layerId: String): Flow<UserLayer?>

    /** Switches the tag on (its layers shown by default with it) or off (its layers with it). */
    suspend fun toggleTag(tagId: String, show: Boolean)

    /** Switches the layers on or off. */
    suspend fun toggleLayerVisibility(layerIds: Set<String>, show: Boolean)

    /** The ids of the visible stylesheet layers, bottom first, as they change. */
    val stylesheetLayerIdsByDrawOrder: Flow<List<String>>

    /** The visible stylesheet layers and sources added and removed since the last emission (all of them at first). */
    val incrementalStylesheetChanges: Flow<StylesheetIncrementalChange>

    /** The user layers turned on and off since the last emission (all that are on at first). */
    val incrementalOnLayerChanges: Flow<OnLayerIncrementalChange>

    /** The visible stylesheet's changes for the car's map (see [incrementalStylesheetChanges]). */
    val incrementalBasemapAutoStylesheetChanges: Flow<StylesheetIncrementalChange>

    /** The layers that carry the tag [tagId] (the car's basemaps: "basemaps"). */
    fun getUserLayersForTagIdFlow(tagId: String): Flow<List<UserLayer>>

    /** Switches the basemap [userLayerId] on and the other basemaps off. */
    suspend fun setBasemap(userLayerId: String)
}
