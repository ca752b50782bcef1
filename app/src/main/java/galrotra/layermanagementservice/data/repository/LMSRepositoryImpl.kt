package galrotra.layermanagementservice.data.repository

import galrotra.layermanagementservice.LMSConfig
import galrotra.layermanagementservice.LMSRepository
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import galrotra.layermanagementservice.data.usecases.ResetUseCase
import galrotra.layermanagementservice.domain.Filter
import galrotra.layermanagementservice.domain.StylesheetLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * The layer management service's repository over its local store.
 */
class LMSRepositoryImpl(lmsDatabaseProvider: LMSDatabaseProvider) : LMSRepository {
    private val lmsDatabase: LMSDatabase by lazy { lmsDatabaseProvider() }
    private val resetUseCase = ResetUseCase(lmsDatabaseProvider, Dispatchers.IO)

    private val _userSubscription = MutableStateFlow<LMSSubscription?>(null)

    /** The subscription last given to [updateUserSubscription]. */
    val userSubscription: StateFlow<LMSSubscription?> = _userSubscription.asStateFlow()

    override suspend fun getStyleLayersForUserLayerId(userLayerId: String): List<StylesheetLayer> =
        lmsDatabase.stylesheetLayerDao().getStylesheetLayersForUserLayerId(userLayerId).map { it.toDomain() }

    override fun getFiltersForUserLayerId(userLayerId: String): Flow<List<Filter>> {
        val filterDao = lmsDatabase.filterDao()
        return filterDao.getFiltersForUserLayerId(userLayerId).map { filters ->
            filters.map { it.toDomain().copy(excludedStylesheetLayerIds = filterDao.getExcludedStylesheetLayerIds(it.filterId)) }
        }
    }

    override suspend fun configureBasemaps(lmsConfig: LMSConfig) {
        lmsConfig.basemapLayerIds.forEach { lmsDatabase.userLayerDao().insertOnLayers(OnLayerLookup(it)) }
    }

    override suspend fun updateUserSubscription(lmsSubscription: LMSSubscription) {
        _userSubscription.value = lmsSubscription
    }

    override suspend fun reset() = resetUseCase()

    override fun getUserLayerForLayerIdFlow(layerId: String): Flow<UserLayerEntity?> {
        val userLayerDao = lmsDatabase.userLayerDao()
        return userLayerDao.getAllOnLayers().map { onLayers ->
            if (onLayers.any { it.userLayerId == layerId }) userLayerDao.getUserLayerForId(layerId) else null
        }
    }
}
