/*
 * Stores and reads collections, layers, layer groups and the per-collection pairs that record
 * which layers and sublayers are switched on. Most reads go through a DAO that returns a Result; a
 * failure is logged at debug level and replaced by null or an empty list, so callers never see the
 * error. Methods that change the on state of pairs save through the pair DAO, and the bulk ones
 * then call syncDrawablePairs, which writes the currently-on pairs into drawablePairs on the
 * delegated LayerContainerObserver. Remote collections are fetched only when the connectivity
 * repository reports a network, and that work runs on the injected IO dispatcher.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDao
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDao
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDao
import com.galrotra.galrotra.data.dao.dbflow.MyLayersCollectionLayerPairDao
import com.galrotra.galrotra.layers.data.CollectionInfo
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.layercontainer.LayerContainerObserver
import com.galrotra.galrotra.layers.layercontainer.LayerContainerObserverImpl
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.galrotra.galrotra.utils.setOrPost
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.utils.constants.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements LayersRepository and takes its observer members, including drawablePairs, by
 * delegation to a fresh LayerContainerObserverImpl, so each repository instance holds its own
 * observable state.
 */
class LayersRepositoryImpl(
    private val connectivityRepository: ConnectivityRepository,

    // daos
    private val collectionModelDao: CollectionModelDao,
    private val layerModelDao: LayerModelDao,
    private val layerGroupModelDao: LayerGroupModelDao,
    private val myLayersCollectionLayerPairDao: MyLayersCollectionLayerPairDao,

    // apis
    private val xgpsV2: XgpsAPIV2,

    // dispatchers
    private val ioDispatcher: CoroutineDispatcher,
) : LayersRepository,
    LayerContainerObserver by LayerContainerObserverImpl() {
    /**
     * The order matters: pairs are first saved as off and published, so drawablePairs no longer
     * holds them, and only then are the rows deleted. A failed delete is only logged, which leaves
     * the off rows in place.
     */
    override suspend fun turnOffAndDeleteMyLayerPairsByCollectionCode(uniqueCode: String) {
        updateMyLayerPairsIsOnByUniqueCode(uniqueCode, false)
        syncDrawablePairs()
        myLayersCollectionLayerPairDao
            .deleteMyLayersCollectionLayerPairsByCollectionCode(
                uniqueCode,
            ).onFailure { error ->
                Timber.d(error)
            }
    }

    /**
     * Every single-item fetch below follows this pattern: a failed query and a missing row both
     * give null, so callers cannot tell the two apart.
     */
    override suspend fun fetchCollectionByCode(uniqueCode: String): CollectionModel? =
        collectionModelDao.fetchCollectionByCode(uniqueCode).getOrElse { error ->
            Timber.d(error)
            null
        }

    /**
     * Every list fetch below follows the same pattern and returns an empty list on failure.
     */
    override suspend fun fetchCollections(uniqueCodes: List<String>): List<CollectionModel> =
        collectionModelDao.fetchCollections(uniqueCodes).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchCollectionsByType(type: CollectionType): List<CollectionModel> =
        collectionModelDao.fetchCollectionsByType(type).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchLayerById(id: Int): LayerModel? =
        layerModelDao.fetchLayerById(id).getOrElse { error ->
            Timber.d(error)
            null
        }

    /**
     * Layers come first and groups after, with no re-sorting. Each half falls back to empty on its
     * own, so one failed query still returns the other half.
     */
    override suspend fun fetchILayersByCollectionCode(uniqueCode: String): List<ILayer> =
        fetchLayersByCollectionCode(uniqueCode) + fetchLayerGroupsByCollectionCode(uniqueCode)

    override suspend fun fetchLayerGroupByCode(uniqueCode: String): LayerGroupModel? =
        layerGroupModelDao.fetchLayerGroupByCode(uniqueCode).getOrElse { error ->
            Timber.d(error)
            null
        }

    override suspend fun fetchLayerGroups(uniqueCodes: List<String>): List<LayerGroupModel> =
        layerGroupModelDao.fetchLayerGroups(uniqueCodes).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel> =
        layerGroupModelDao.fetchLayerGroupsByCollectionCode(uniqueCode).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel> =
        layerGroupModelDao.fetchDefaultLayerGroupsByCollectionCode(uniqueCode).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchLayersByCollectionCode(uniqueCode: String): List<LayerModel> =
        layerModelDao.fetchLayersByCollectionCode(uniqueCode).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): List<LayerModel> =
        layerModelDao.fetchDefaultLayersByCollectionCode(uniqueCode).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchLayers(layerIds: List<Int>): List<LayerModel> =
        layerModelDao.fetchLayers(layerIds).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): List<LayerModel> =
        layerModelDao.fetchLayersByLayerGroupCode(uniqueCode).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchMyLayersCollectionLayerPairById(id: Int): MyLayersCollectionLayerPair? =
        myLayersCollectionLayerPairDao.fetchMyLayersCollectionLayerPairById(id).getOrElse { error ->
            Timber.d(error)
            null
        }

    override suspend fun fetchMyLayersCollectionLayerPairs(): List<MyLayersCollectionLayerPair> =
        myLayersCollectionLayerPairDao.fetchMyLayersCollectionLayerPairs().getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun fetchMyLayersCollectionLayerPairsByCollectionCode(
        uniqueCode: String,
    ): List<MyLayersCollectionLayerPair> =
        myLayersCollectionLayerPairDao
            .fetchMyLayersCollectionLayerPairsByCollectionCode(
                uniqueCode,
            ).getOrElse { error ->
                Timber.d(error)
                emptyList()
            }

    override suspend fun fetchMyOnSublayerNamesByLayerPairs(
        myLayerPairs: List<MyLayersCollectionLayerPair>,
        collectionCode: String,
    ): List<String> {
        // Pools the on-layer ids of every group pair. Each group is then matched against the whole
        // pool, not only its own set: with pair A on {1} and pair B on {2}, group A reports its
        // layers with id 1 or 2.
        val allOnLayers =
            myLayerPairs
                .filter { it.layerGroup != null }
                .mapNotNull { it.onLayers }
                .flatten()

        // Pairs without a layerGroup are skipped, and a pair whose layerGroupUniqueCode is null
        // adds no names.
        return myLayerPairs
            .filter { it.layerGroup != null }
            .map { myLayerPair ->
                myLayerPair
                    .layerGroupUniqueCode
                    ?.let { layerGroupUniqueCode ->
                        getUniqueCodeSublayerNamesInOnLayers(
                            layerGroupUniqueCode,
                            allOnLayers,
                        )
                    }
                    ?: emptyList()
            }.flatten()
    }

    /**
     * Unlike the list version, only this pair's own onLayers are used for matching.
     */
    override suspend fun fetchMyOnSublayerNamesByLayerPair(
        myLayerPair: MyLayersCollectionLayerPair,
        collectionCode: String,
    ): List<String> {
        val allOnLayers = myLayerPair.onLayers?.toList() ?: emptyList()

        return myLayerPair.layerGroupUniqueCode?.let { layerGroupUniqueCode ->
            getUniqueCodeSublayerNamesInOnLayers(
                layerGroupUniqueCode,
                allOnLayers,
            )
        } ?: emptyList()
    }

    /**
     * Plain layer entries are followed by group entries, with no merging or sorting.
     */
    override suspend fun fetchSortableLayersByCollectionCode(
        uniqueCode: String,
    ): List<CollectionModel.SortableLayer> =
        fetchSortableLayersByCollectionCodeForLayers(uniqueCode) +
            fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode)

    suspend fun fetchSortableLayersByCollectionCodeForLayers(
        uniqueCode: String,
    ): List<CollectionModel.SortableLayer> =
        collectionModelDao.fetchSortableLayersByCollectionCodeForLayers(uniqueCode).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    suspend fun fetchSortableLayersByCollectionCodeForLayerGroups(
        uniqueCode: String,
    ): List<CollectionModel.SortableLayer> =
        collectionModelDao.fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode).getOrElse { error ->
            Timber.d(error)
            emptyList()
        }

    override suspend fun syncLayersByCollectionFromApi(uniqueCodes: Array<String>) =
        withContext(ioDispatcher) {
            // A null network status counts as offline, and in that case the call returns without
            // fetching or saving anything.
            val isNetworkAvailable = connectivityRepository.currentNetworkStatus.value?.isAvailable() ?: false
            if (isNetworkAvailable) {
                // All codes go in one request as a comma-joined string. Each layer is handed its
                // collection and that collection's position in the response.
                xgpsV2.getCollectionsAndLayersAsync(uniqueCodes.joinToString(","))
                    .forEachIndexed { index, serviceCollection ->
                        serviceCollection.layers.forEach { layer ->
                            layer.doPostDownloadSave(serviceCollection, index)
                        }
                    }
            }
        }

    override suspend fun saveMyLayersCollectionLayerPairs(
        uniqueCode: String,
        iLayers: List<ILayer>,
    ) {
        // Builds one new pair per ILayer, all bound to the given collection code.
        val myLayerPairs =
            iLayers.map { iLayer ->
                MyLayersCollectionLayerPair().apply {
                    this.collectionUniqueCode = uniqueCode
                    // The elvis operator binds tighter than &&, so a null isHasAccess counts as no
                    // access: the pair starts on only when the layer is shown by default and
                    // access is true.
                    this.isOn = iLayer.isShowByDefault && iLayer.isHasAccess ?: false
                    // A plain layer is linked by layerId and a group by its unique code. Any other
                    // ILayer type gets neither link.
                    when (iLayer) {
                        is LayerModel -> {
                            this@apply.layerLayerId = iLayer.layerId
                        }

                        is LayerGroupModel -> {
                            this@apply.layerGroupUniqueCode = iLayer.uniqueCode
                        }
                    }
                    this.transparency = iLayer.getDefaultTransparency()
                }
            }

        // The whole list is saved in one call. A failure is logged, and nothing is published here.
        myLayersCollectionLayerPairDao.saveMyLayerPairs(myLayerPairs).onFailure { error ->
            Timber.d(error)
        }
    }

    override suspend fun syncDrawablePairs() {
        // Only pairs with isOn set are published. A failed fetch publishes an empty list.
        drawablePairs.setOrPost(fetchMyLayersCollectionLayerPairs().filter { it.isOn })
    }

    override suspend fun toggleSublayer(
        myLayerPairId: Int,
        layerId: Int,
    ) {
        // A missing pair or a failed lookup ends the call silently.
        val myLayerPair = fetchMyLayersCollectionLayerPairById(myLayerPairId) ?: return

        // Only group pairs get new onLayers. A plain-layer pair, or a group that cannot be found,
        // is saved back unchanged.
        myLayerPair.layerGroupUniqueCode?.let { uniqueCode ->
            fetchLayerGroupByCode(uniqueCode)?.let { layerGroup ->
                myLayerPair.onLayers = createLayerIdsForGroup(myLayerPair, layerGroup, layerId)
            }
        }
        myLayersCollectionLayerPairDao.saveMyLayerPair(myLayerPair).onFailure { error ->
            Timber.d(error)
        }
    }

    override suspend fun updateMyLayerPairIsOn(
        myLayerPairId: Int,
        isOn: Boolean,
    ) {
        // Saves only this pair and does not publish; updateMyLayerPairsIsOn publishes after its
        // loop.
        val myLayerPair = fetchMyLayersCollectionLayerPairById(myLayerPairId) ?: return
        myLayerPair.isOn = isOn
        myLayersCollectionLayerPairDao.saveMyLayerPair(myLayerPair).onFailure { error ->
            Timber.d(error)
        }
    }

    /**
     * Saves and does not publish; turnOffAndDeleteMyLayerPairsByCollectionCode calls
     * syncDrawablePairs right after it.
     */
    suspend fun updateMyLayerPairsIsOnByUniqueCode(
        uniqueCode: String,
        isOn: Boolean,
    ) {
        val myLayerPairs = fetchMyLayersCollectionLayerPairsByCollectionCode(uniqueCode)
        myLayerPairs.forEach { it.isOn = isOn }
        myLayersCollectionLayerPairDao.saveMyLayerPairs(myLayerPairs).onFailure { error ->
            Timber.d(error)
        }
    }

    /**
     * Names keep the order in which the group's layers are fetched. A layer whose id is not in
     * onLayers is dropped.
     */
    private suspend fun getUniqueCodeSublayerNamesInOnLayers(
        uniqueCode: String,
        onLayers: List<Int>,
    ): List<String> =
        fetchLayersByLayerGroupCode(uniqueCode)
            .mapNotNull { layer -> layer.name.takeIf { onLayers.contains(layer.layerId) } }

    // Toggles layerId in the pair's on-layers; show-one groups keep only the newly enabled layer.
    private fun createLayerIdsForGroup(
        myLayerPair: MyLayersCollectionLayerPair,
        layerGroup: LayerGroupModel,
        layerId: Int,
    ): MutableSet<Int> {
        // Decides the direction of the toggle: a layer already on is removed, otherwise it is
        // added.
        val isOn = myLayerPair.onLayers?.contains(layerId) ?: false
        val shouldShowOne = layerGroup.isShowOneType

        // When the pair already has a set, this is that same set, so the remove and add below
        // change the pair's set in place.
        val newOnLayers =
            myLayerPair.onLayers
                ?: mutableSetOf()

        if (isOn) {
            newOnLayers.remove(layerId)
        } else {
            // True when onLayers is null or empty, or the group is show-one. Examples: a show-one
            // group with {3} toggling 5 gives {5}; a normal group gives {3, 5}; toggling 3 on {3}
            // gives {}.
            if (myLayerPair.onLayers?.isEmpty() != false || shouldShowOne) {
                return mutableSetOf(layerId)
            } else {
                newOnLayers.add(layerId)
            }
        }

        return newOnLayers
    }

    // The collection, group, layer and pair repositories' members that the calls above don't
    // already give.

    override suspend fun fetchAllCollections(): List<CollectionModel> =
        withContext(ioDispatcher) { SQLite.select().from(CollectionModel::class.java).queryList() }

    /**
     * Returns the DAO's result directly, without the log-and-default handling used by the fetches.
     */
    override suspend fun cascadeDeleteCollectionsByCodes(uniqueCodes: List<String>) =
        collectionModelDao.cascadeDeleteByCodes(uniqueCodes)

    /** Forgets what is stored of each collection, so that the next download fetches them all again. */
    override suspend fun resetAllUpdatedDates(): Result<Unit> =
        withContext(ioDispatcher) { runCatching { SQLite.delete().from(CollectionInfo::class.java).execute() } }

    /**
     * A save failure is returned in the Result rather than logged.
     */
    override suspend fun saveCollections(collectionModels: List<CollectionModel>): Result<Unit> =
        withContext(ioDispatcher) { runCatching { FlowManager.getModelAdapter(CollectionModel::class.java).saveAll(collectionModels) } }

    override suspend fun cascadeDeleteLayerGroupsByCodes(uniqueCodes: List<String>) =
        layerGroupModelDao.cascadeDeleteByCodes(uniqueCodes)

    /**
     * Matches the given string against the stylesheetLayerId column. querySingle returns one
     * matching row or null.
     */
    override suspend fun fetchLayerByStylesheetId(uniqueCode: String): LayerModel? =
        withContext(ioDispatcher) {
            SQLite.select().from(LayerModel::class.java).where(LayerModel_Table.stylesheetLayerId.eq(uniqueCode)).querySingle()
        }

    override suspend fun cascadeDeleteLayersByIds(ids: List<Int>) = layerModelDao.cascadeDeleteByIds(ids)

    /**
     * A null collection code is passed on as an empty string.
     */
    override suspend fun fetchOnSublayerNamesByMyLayerPairs(
        myLayerPairs: List<MyLayersCollectionLayerPair>,
        collectionCode: String?,
    ): List<String> = fetchMyOnSublayerNamesByLayerPairs(myLayerPairs, collectionCode.orEmpty())

    override suspend fun fetchOnSublayerNamesByMyLayerPair(
        myLayerPair: MyLayersCollectionLayerPair,
        collectionCode: String?,
    ): List<String> = fetchMyOnSublayerNamesByLayerPair(myLayerPair, collectionCode.orEmpty())

    /**
     * Filters in memory over every stored pair.
     */
    override suspend fun fetchAllOnMyLayersCollectionLayerPair(): List<MyLayersCollectionLayerPair> =
        fetchMyLayersCollectionLayerPairs().filter { it.isOn }

    /**
     * Scans all pairs in memory and returns the first whose layerLayerId matches, or null if none
     * does.
     */
    override suspend fun fetchMyLayersCollectionLayerPairByLayerId(layerId: Int): MyLayersCollectionLayerPair? =
        fetchMyLayersCollectionLayerPairs().firstOrNull { it.layerLayerId == layerId }

    /**
     * Each id is fetched and saved on its own, and a missing id is skipped. The drawable list is
     * published once, after the whole loop.
     */
    override suspend fun updateMyLayerPairsIsOn(ids: List<Int>, isOn: Boolean) {
        ids.forEach { updateMyLayerPairIsOn(it, isOn) }
        syncDrawablePairs()
    }

    /**
     * Deletes every pair row, then publishes again so drawablePairs matches the now empty table.
     */
    override suspend fun reset() {
        withContext(ioDispatcher) { SQLite.delete().from(MyLayersCollectionLayerPair::class.java).execute() }
        syncDrawablePairs()
    }
}
