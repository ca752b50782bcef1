/*
 * Switches off every layer pair that is currently on, stores their ids in a string-set preference,
 * and later switches those ids back on. The preference is the only state the two methods share, so
 * hiding must come before showing for anything to be restored.
 */
package com.galrotra.galrotra.layers.v2

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import kotlinx.coroutines.flow.firstOrNull

class HideActiveLayersUseCase(
    private val myLayerPairRepository: MyLayerPairRepository,
    private val preferencesDataSource: PreferencesDataSource,
    private val send: SendAnalyticsEventUseCase,
) {

    suspend fun hideActiveLayers(origin: String) {
        val activePairs = myLayerPairRepository.fetchAllOnMyLayersCollectionLayerPair()
        // Remember which layers were on so they can be restored later
        val myLayerPairIds = activePairs.map { it.id.toString() }.toSet()
        val savedLayerPairIds = preferencesDataSource
            .fetchStringSetPreference(HIDDEN_ACTIVE_LAYERS_PREF)
            .firstOrNull()
            .orEmpty()
        // Ids are saved before the layers are switched off. A second call before restoring
        // adds whatever is on at that time to the saved set.
        preferencesDataSource.editStringSetPreference(HIDDEN_ACTIVE_LAYERS_PREF, savedLayerPairIds + myLayerPairIds)
        myLayerPairRepository.updateMyLayerPairsIsOn(activePairs.map { it.id }, false)

        // The count covers only pairs on during this call, not the whole accumulated saved set,
        // and may be zero.
        send(
            AnalyticsEvent.ActiveLayersHidden(
                activePairs.size,
                origin,
            )
        )
    }

    suspend fun showActiveLayersIfHidden() {
        val myLayerPairIds = preferencesDataSource
            .fetchStringSetPreference(HIDDEN_ACTIVE_LAYERS_PREF)
            .firstOrNull()
            ?.map { it.toInt() } ?: emptyList()

        // A missing or empty preference means nothing is hidden.
        if (myLayerPairIds.isEmpty()) return

        myLayerPairRepository.updateMyLayerPairsIsOn(myLayerPairIds, true)
        // Cleared only after the update, so a failed update keeps the ids for retry.
        preferencesDataSource.editStringSetPreference(HIDDEN_ACTIVE_LAYERS_PREF, emptySet())
    }

    companion object {
        private const val HIDDEN_ACTIVE_LAYERS_PREF = "HIDDEN_ACTIVE_LAYERS_PREF"
    }
}
