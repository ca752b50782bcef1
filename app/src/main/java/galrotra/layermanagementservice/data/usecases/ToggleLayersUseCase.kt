package galrotra.layermanagementservice.data.usecases

import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.dao.UserLayerDao
import galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup

/**
 * Switches user layers on or off. A layer switched on switches off the layers that are mutually
 * exclusive with it and deactivates the layers that it disables; switched off, it lifts those
 * deactivations. Which layers the subscription includes is settled when the layers are saved
 * (SaveUserLayersUseCase), so the subscription is not read here.
 */
class ToggleLayersUseCase(lmsDatabaseProvider: LMSDatabaseProvider) {
    private val userLayerDao: UserLayerDao by lazy { lmsDatabaseProvider().userLayerDao() }

    suspend operator fun invoke(lmsSubscription: LMSSubscription, layerIds: Set<String>, show: Boolean) {
        layerIds.forEach { layerId ->
            if (show) {
                userLayerDao.getMutuallyExclusiveLayerIds(layerId).forEach {
                    userLayerDao.removeOnLayers(OnLayerLookup(it))
                    userLayerDao.removeDisabledLayersBy(it)
                }
                userLayerDao.insertOnLayers(OnLayerLookup(layerId))
                userLayerDao.getLayerIdsDisabledBy(layerId).forEach {
                    userLayerDao.insertDisabledLayer(DeactivatedLayerLookup(layerId = it, disabledByLayerId = layerId))
                }
            } else {
                userLayerDao.removeOnLayers(OnLayerLookup(layerId))
                userLayerDao.removeDisabledLayersBy(layerId)
            }
        }
    }
}
