package galrotra.layermanagementservice.data.usecases

import androidx.room.withTransaction
import kotlin.collections.emptySet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.dao.TagDao
import galrotra.layermanagementservice.data.room.dao.UserLayerDao
import galrotra.layermanagementservice.data.room.junctions.UserLayerWithTagsAndFilters
import galrotra.layermanagementservice.data.room.lookups.ActiveTagLookup

/**
 * Use case that toggles tag activation state.
 * If [show] is true, the tag's layers that are shown by default are added to the active layer set.
 * If [show] is false, the tag's currently active layers are removed from the active layer set.
 * The ActiveTag lookup is also added or removed accordingly.
 * Nothing happens if the tag does not exist or is already in the requested state.
 *
 * @param lmsDatabaseProvider Provider for LMSDatabase.
 * @param toggleLayersUseCase Use case for toggling layers.
 * @param ioDispatcher Coroutine dispatcher for IO operations.
 */
class ToggleTagUseCase(
    private val lmsDatabaseProvider: LMSDatabaseProvider,
    private val toggleLayersUseCase: ToggleLayersUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Lazy, so the database is not opened until the first invoke.
     */
    private val lmsDatabase: LMSDatabase by lazy { lmsDatabaseProvider.invoke() }
    private val userLayerDao: UserLayerDao by lazy { lmsDatabase.userLayerDao() }
    private val tagDao: TagDao by lazy { lmsDatabase.tagDao() }

    /**
     * Invoke the use case.
     *
     * @param lmsSubscription Subscription passed on to the layer toggling.
     * @param tagId The ID of the tag to toggle.
     * @param show `true` to show (enable) the layers, `false` to hide (disable) them.
     */
    suspend operator fun invoke(lmsSubscription: LMSSubscription, tagId: String, show: Boolean): Unit = withContext(ioDispatcher) {
        if (!tagDao.tagExists(tagId)) {
            return@withContext
        }

        val currentState = tagDao.isTagActive(tagId)
        // Nothing is toggled and the lookup is not re-inserted when the tag is already in the
        // requested state.
        if (show == currentState) {
            return@withContext
        }

        // Only the first emission of the flow is used. If the flow completes without one, the
        // helpers get null and return an empty set.
        val layersWithTags = userLayerDao.getUserLayersForTagId(tagId).firstOrNull()

        // The active-tag lookup change is rolled back if the layer toggle throws, so the tag's
        // recorded state and its layers are committed together or not at all.
        lmsDatabase.withTransaction {
            val ids = if (show) getDefaultLayers(layersWithTags) else getActiveLayers(layersWithTags)
            toggleLayersUseCase.invoke(lmsSubscription, ids, show)
            if (show) {
                tagDao.insertActiveTag(ActiveTagLookup(tagId))
            } else {
                tagDao.removeActiveTag(ActiveTagLookup(tagId))
            }
        }
    }

    /**
     * For layers A (shown by default) and B (not), showing the tag enables only A.
     */
    private fun getDefaultLayers(userLayers: List<UserLayerWithTagsAndFilters>?): Set<String> = userLayers
        ?.filter { it.userLayer.showByDefault }
        ?.map { it.userLayer.layerId }
        ?.toSet() ?: emptySet()

    /**
     * A layer counts as active when it has an on-layer lookup row. Hiding removes only those
     * layers and never touches layers already off.
     */
    private fun getActiveLayers(userLayers: List<UserLayerWithTagsAndFilters>?): Set<String> = userLayers
        ?.filter { it.onLayerLookup != null }
        ?.map { it.userLayer.layerId }
        ?.toSet() ?: emptySet()
}
