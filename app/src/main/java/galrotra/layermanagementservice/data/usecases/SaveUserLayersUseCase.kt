/*
 * Writes a parsed runtime response into the Room database in one transaction. Filters are cleared
 * first, then tags are stored, and each layer is written along with its tag and filter rows. After
 * that, the subscription, mutual-exclusion, stylesheet and disables relations are rebuilt, layers
 * missing from the response are marked, and the etag is recorded. saveLayers returns the IDs of
 * new, shown-by-default, subscribed layers, and updateLayersAdded turns those on only after every
 * lookup is in place. The database and every DAO are created lazily from the provider on first
 * use.
 */
package galrotra.layermanagementservice.data.usecases

import androidx.room.withTransaction
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.data.network.responses.RuntimeResponse
import galrotra.layermanagementservice.data.network.responses.TagResponse
import galrotra.layermanagementservice.data.network.responses.UserLayerResponse
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.dao.FilterDao
import galrotra.layermanagementservice.data.room.dao.RuntimeDao
import galrotra.layermanagementservice.data.room.dao.StylesheetLayerDao
import galrotra.layermanagementservice.data.room.dao.TagDao
import galrotra.layermanagementservice.data.room.dao.UserLayerDao
import galrotra.layermanagementservice.data.room.dao.UserLayerSubscriptionDao
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.entities.RuntimeEntity
import galrotra.layermanagementservice.data.room.entities.SubscriptionEntity
import galrotra.layermanagementservice.data.room.entities.TagEntity
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import galrotra.layermanagementservice.data.room.joins.UserLayerFilterJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerStylesheetLayerJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerSubscriptionJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerTagJoin
import galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup
import galrotra.layermanagementservice.data.room.lookups.FilterExcludesStylesheetLayerLookup
import galrotra.layermanagementservice.data.room.lookups.LayerGetDisabledByLookup
import galrotra.layermanagementservice.data.room.lookups.MutuallyExclusiveLayerLookup
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import timber.log.Timber

/**
 * Save layers from network response to local room database
 */
class SaveUserLayersUseCase(
    lmsDatabaseProvider: LMSDatabaseProvider
) {
    /**
     * The provider is called only on first access, so constructing the use case does no database
     * work; every DAO below is taken from this one instance.
     */
    private val lmsDatabase: LMSDatabase by lazy {
        lmsDatabaseProvider()
    }

    private val tagDao: TagDao by lazy { lmsDatabase.tagDao() }
    private val userLayerSubscriptionDao: UserLayerSubscriptionDao by lazy { lmsDatabase.userLayerSubscriptionDao() }
    private val userLayerDao: UserLayerDao by lazy { lmsDatabase.userLayerDao() }
    private val filterDao: FilterDao by lazy { lmsDatabase.filterDao() }
    private val stylesheetLayerDao: StylesheetLayerDao by lazy { lmsDatabase.stylesheetLayerDao() }
    private val runtimeDao: RuntimeDao by lazy { lmsDatabase.runtimeDao() }

    /**
     * Every step runs inside withTransaction, so a failure partway rolls back all of them,
     * including the filter reset. The etag is therefore stored only when the whole response was
     * saved.
     */
    suspend operator fun invoke(
        etag: String,
        runtimeResponse: RuntimeResponse,
        currentSubscriptionType: String
    ) {
        lmsDatabase.withTransaction {
            // This must come before saveLayers. Filters are inserted from scratch on each run, and
            // the generated IDs collected there are used for joins.
            resetFilters()

            saveTags(runtimeResponse.tags)

            // The returned IDs are not switched on here; updateLayersAdded applies them last, once
            // the disables and exclusivity lookups exist.
            val updateLayers = saveLayers(runtimeResponse.layers, currentSubscriptionType)
            saveAndUpdateSubscriptions(runtimeResponse.layers)
            saveAndUpdateMutualExclusivity(runtimeResponse.layers)
            saveStylesheetLayerJoins(runtimeResponse.layers)
            saveAndUpdateDisablesLookups(runtimeResponse.layers)

            updateLayerDeleteStatus(runtimeResponse.layers)
            saveRuntimeEntry(etag)

            updateLayersAdded(updateLayers, runtimeResponse.layers)
        }
    }

    private suspend fun saveTags(networkTags: List<TagResponse>) {
        val tagEntities = networkTags.map { TagEntity.fromResponse(it) }
        tagDao.insertTags(tagEntities)
    }

    /**
     * A layer is queued only when its insert succeeds, showByDefault is true and its products
     * contain currentSubscriptionType. Example: a new layer with showByDefault true and products
     * ["pro"] is queued when the type is "pro". With "basic" it is neither queued nor updated.
     */
    private suspend fun saveLayers(
        networkLayers: List<UserLayerResponse>,
        currentSubscriptionType: String
    ): List<String> {
        val layersToAdd = mutableListOf<String>()

        networkLayers.forEach { networkLayer ->
            val layerIsSubscribed = networkLayer.products.contains(currentSubscriptionType)

            val insertResult = userLayerDao.insertUserLayer(UserLayerEntity.fromResponse(networkLayer))
            // The update path is taken when the insert reports -1 or less, or when the layer is
            // not shown by default. In the second case the row was just inserted and is rewritten
            // from the same response.
            if (insertResult <= -1L || !networkLayer.showByDefault) {
                val dbLayer = userLayerDao.getUserLayerForId(networkLayer.layerId)

                // updateResult stays null when no row is found for the ID, which skips the removal
                // below.
                val updateResult = dbLayer?.let {
                    userLayerDao.updateUserLayer(UserLayerEntity.fromResponse(networkLayer).toUpdate())
                }

                // Existing subscribed layers keep their current on/off state; only layers the
                // user's product lacks are removed, and only after an update that did not return
                // -1.
                if (updateResult != null && updateResult != -1) {
                    if (!layerIsSubscribed) {
                        // if user does not have the subscription, the existing layer is removed from the on layers
                        userLayerDao.removeOnLayers(OnLayerLookup(networkLayer.layerId))
                    }
                }
            } else if (layerIsSubscribed) {
                layersToAdd.add(networkLayer.layerId)
            }

            // Joins are inserted for every tag ID in the response, and removeDeletedUserTags then
            // receives the same full list for this layer.
            networkLayer.tagIds.forEach {
                userLayerDao.insertUserLayerTag(
                    UserLayerTagJoin(networkLayer.layerId, it)
                )
            }

            userLayerDao.removeDeletedUserTags(networkLayer.layerId, networkLayer.tagIds)

            if (!networkLayer.filters.isNullOrEmpty()) {
                // A set is used, so a filter ID returned more than once yields a single join.
                val filterIds = mutableSetOf<Long>()
                networkLayer.filters.forEach { networkFilter ->
                    val insertedFilterId = filterDao.insertFilter(FilterEntity.fromResponse(networkFilter))
                    filterIds.add(insertedFilterId)

                    networkFilter.excludeStyleIds.forEach { styleId ->
                        val stylesheetLayerExists = stylesheetLayerDao.layerExists(styleId)
                        // The exclusion lookup is written only when the style layer is already
                        // stored and the filter insert gave a positive ID. Otherwise it is logged
                        // and skipped until a later sync.
                        if (stylesheetLayerExists && insertedFilterId > 0) {
                            filterDao.insertFilterExcludesStylesheetLayer(
                                FilterExcludesStylesheetLayerLookup(
                                    filterId = insertedFilterId,
                                    styleId = styleId
                                )
                            )
                        } else {
                            Timber.e("Unable to create filter excludes lookup due to missing style layer or filter : filterId: $insertedFilterId | styleId: $styleId | layerId: ${networkLayer.layerId}")
                        }
                    }
                }

                // Non-positive IDs from failed inserts are dropped. New joins start with
                // hasUserSelection false because the previous filters were cleared.
                val userLayerFilters = filterIds
                    .filter { it > 0 }
                    .map { filterId ->
                        UserLayerFilterJoin(
                            layerId = networkLayer.layerId,
                            filterId = filterId,
                            hasUserSelection = false
                        )
                    }

                userLayerDao.insertUserLayerFilters(userLayerFilters)
            }
        }

        return layersToAdd
    }

    /**
     * Products serve both as subscription entities and as join targets. Example: layer A with
     * ["pro"] and layer B with ["pro","basic"] give two distinct entities and three joins.
     */
    private suspend fun saveAndUpdateSubscriptions(networkLayers: List<UserLayerResponse>) {
        // entity upsert list of ALL subscriptionIds for ALL layers returned
        val subscriptionIds = networkLayers.flatMap { networkLayer ->
            networkLayer.products.map { SubscriptionEntity(it) }
        }
        userLayerSubscriptionDao.upsertSubscriptions(subscriptionIds.distinct())

        val userLayerSubscriptionJoins = networkLayers.flatMap { networkLayer ->
            networkLayer.products.map { product ->
                UserLayerSubscriptionJoin(networkLayer.layerId, product)
            }
        }
        userLayerSubscriptionDao.insertUserLayerSubscriptions(userLayerSubscriptionJoins)

        // After adding/updating the join we remove deleted joins for each layer if they exist
        networkLayers.forEach { networkLayer ->
            userLayerSubscriptionDao.removeDeletedUserLayerSubscriptions(
                networkLayer.layerId,
                networkLayer.products
            )
        }
    }

    /**
     * A lookup is stored only in the direction it is declared. A listing B gives (A, B), and (B,
     * A) exists only if B also lists A.
     */
    private suspend fun saveAndUpdateMutualExclusivity(networkLayers: List<UserLayerResponse>) {
        // entity upsert for ALL mutually exclusive layers
        val mutuallyExclusiveLayers = networkLayers.flatMap { networkLayer ->
            networkLayer.mutuallyExclusiveIds.map { meLayerId ->
                MutuallyExclusiveLayerLookup(
                    firstLayerId = networkLayer.layerId,
                    secondLayerId = meLayerId
                )
            }
        }
        userLayerDao.insertMutuallyExclusiveLayers(mutuallyExclusiveLayers)

        // After adding/updating layers we remove deleted ME lookups for each layer if they exist
        networkLayers.forEach { networkLayer ->
            userLayerDao.removeDeletedMutuallyExclusiveLayers(
                networkLayer.layerId,
                networkLayer.mutuallyExclusiveIds
            )
        }
    }

    /**
     * Unlike the other relations, which are pruned per layer, all stylesheet joins are deleted and
     * rebuilt. Joins whose style layer is missing are logged and dropped until a later sync.
     */
    private suspend fun saveStylesheetLayerJoins(networkLayers: List<UserLayerResponse>) {
        // If a stylesheet layer exists at the time this runs, store a join
        userLayerDao.deleteUserLayerStyleLayerJoins()

        val stylesheetJoins = networkLayers.flatMap { networkLayer ->
            networkLayer.styleLayerIds.map { preflightLayerId ->
                val stylesheetLayerExists = stylesheetLayerDao.layerExists(preflightLayerId)
                if (stylesheetLayerExists) {
                    UserLayerStylesheetLayerJoin(
                        layerId = networkLayer.layerId,
                        preflightLayerId = preflightLayerId
                    )
                } else {
                    Timber.e("Unable to create user layer join due to missing style layer : layerId: ${networkLayer.layerId} | styleLayerId: $preflightLayerId")
                    null
                }
            }
        }.filterNotNull()
        userLayerDao.insertUserLayerStyleLayerJoins(stylesheetJoins)
    }

    /**
     * This follows the same pattern as subscriptions: insert every declared pair, then pass each
     * layer's full disables list, which may be empty, to the removal call.
     */
    private suspend fun saveAndUpdateDisablesLookups(networkLayers: List<UserLayerResponse>) {
        val disabledBysFromDB = networkLayers.flatMap { layer ->
            layer.disables.map {
                LayerGetDisabledByLookup(layerId = layer.layerId, getDisabledByLayerId = it)
            }
        }

        userLayerDao.insertDisablesLayers(disabledBysFromDB)

        networkLayers.forEach {
            userLayerDao.removeDeletedDisablesLayers(it.layerId, it.disables)
        }
    }

    /**
     * The response's layer IDs are passed as the still-active list, and the deleted status of
     * stored layers is set against it.
     */
    private suspend fun updateLayerDeleteStatus(networkLayers: List<UserLayerResponse>) {
        // The layers returned in the API call are the ones still active
        val activeLayers = networkLayers.map { it.layerId }
        userLayerDao.updateLayerDeletedStatus(layersStillActive = activeLayers)
    }

    private fun resetFilters() {
        filterDao.clearFilters()
        filterDao.resetIndex()
    }

    /**
     * Existing entries are removed first, so only the runtime row holding this response's etag
     * remains.
     */
    private suspend fun saveRuntimeEntry(etag: String) {
        runtimeDao.removeAllRuntimeEntries()
        runtimeDao.upsert(RuntimeEntity(runtimeResponse = etag))
    }

    /**
     * firstOrNull reads one snapshot of the on-layers Flow. If that snapshot is null, every queued
     * layer is turned on. Otherwise, each on layer that also appears in the response adds a
     * disabled lookup for the queued layers it disables and removes its mutually exclusive IDs
     * from the queue. Example: with queue [X, Y] and on layer A having disables [X] and
     * mutuallyExclusiveIds [Y], the lookup (X, A) is stored, Y is removed, and only X is inserted
     * as an on layer.
     */
    private suspend fun updateLayersAdded(
        updateLayerIds: List<String>,
        layers: List<UserLayerResponse>
    ) {
        val layersToBeOnIds = updateLayerIds.toMutableList()

        // Handle Disablement
        val currentOnLayers = userLayerDao.getAllOnLayers().firstOrNull()

        // New layers are disabled by the layers the user already has on
        currentOnLayers?.map { it.userLayerId }?.let { onLayerIds ->
            val relevantLayers = layers.filter { onLayerIds.contains(it.layerId) }
            // On layers that are absent from the response are not considered, since only response
            // layers carry disables and exclusivity lists.
            relevantLayers.forEach { layer ->
                val layersToDisable = updateLayerIds.filter { layer.disables.contains(it) }

                layersToDisable.forEach { disabledId ->
                    userLayerDao.insertDisabledLayer(
                        DeactivatedLayerLookup(
                            layerId = disabledId,
                            disabledByLayerId = layer.layerId
                        )
                    )
                }
                // Removal matches against the working copy, so an ID excluded by several on layers
                // is simply removed once.
                layersToBeOnIds.removeAll(layer.mutuallyExclusiveIds)
            }
        }

        layersToBeOnIds.forEach {
            userLayerDao.insertOnLayers(OnLayerLookup(it))
        }
    }
}
