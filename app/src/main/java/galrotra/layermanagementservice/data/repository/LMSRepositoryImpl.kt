package galrotra.layermanagementservice.data.repository

import galrotra.layermanagementservice.LMSRepository
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.domain.Filter
import galrotra.layermanagementservice.domain.StylesheetLayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The layer management service's repository over its local store.
 */
class LMSRepositoryImpl(lmsDatabaseProvider: LMSDatabaseProvider) : LMSRepository {
    private val lmsDatabase: LMSDatabase by lazy { lmsDatabaseProvider() }

    override suspend fun getStyleLayersForUserLayerId(userLayerId: String): List<StylesheetLayer> =
        lmsDatabase.stylesheetLayerDao().getStylesheetLayersForUserLayerId(userLayerId).map { it.toDomain() }

    override fun getFiltersForUserLayerId(userLayerId: String): Flow<List<Filter>> {
        val filterDao = lmsDatabase.filterDao()
        return filterDao.getFiltersForUserLayerId(userLayerId).map { filters ->
            filters.map { it.toDomain().copy(excludedStylesheetLayerIds = filterDao.getExcludedStylesheetLayerIds(it.filterId)) }
        }
    }
}
