/*
 * Switches on the stored "my layers" pair for a state's private land layer when that layer grants
 * access, and reports whether it ended up on. It finds the state collection by lowercased code,
 * loads its layers (syncing from remote if none are stored) and saves their pairs, then looks up
 * the private layer by stylesheet id and its pair by layer id.
 */
package com.galrotra.galrotra.layers.v2.domain

import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.v2.data.CollectionRepository
import com.galrotra.galrotra.layers.v2.data.LayerRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.utils.constants.CollectionType
import java.util.Locale

/**
 * Auto-enables the private land layer for a state when the user has access.
 */
class AutoEnablePrivateLandLayerByUserHasAccessUseCase(
    private val layerRepository: LayerRepository,
    private val myLayerPairRepository: MyLayerPairRepository,
    private val collectionRepository: CollectionRepository,
    private val fetchILayersByCollectionCodeUseCase: FetchILayersByCollectionCodeUseCase,
    private val syncLayersByCollectionFromRemoteUseCase: SyncLayersByCollectionFromRemoteUseCase,
) {
    /**
     * Returns false when no collection, layer or pair matches, or access isn't true; true also
     * when the pair was already on.
     */
    suspend operator fun invoke(stateAbbreviation: String): Boolean {
        val stateLower = stateAbbreviation.lowercase(Locale.getDefault())
        // For "TX" this gives collection code "tx" and stylesheet id "tx_private$".
        val privateStylesheetId = "${stateLower}_private$"

        val stateCollection = collectionRepository.fetchCollectionsByType(CollectionType.STATE)
            .find { it.uniqueCode == stateLower }

        val collectionCode = stateCollection?.uniqueCode ?: return false

        val iLayers = getILayers(collectionCode)
        // Runs before the pair lookup below, which reads pairs back by layer id.
        myLayerPairRepository.saveMyLayersCollectionLayerPairs(collectionCode, iLayers)

        val privateLayer = layerRepository.fetchLayerByStylesheetId(privateStylesheetId) ?: return false
        // A null access flag counts as no access.
        if (privateLayer.isHasAccess != true) return false

        val pair = myLayerPairRepository.fetchMyLayersCollectionLayerPairByLayerId(privateLayer.layerId) ?: return false
        // Saves only when the state actually changes.
        if (!pair.isOn) {
            pair.isOn = true
            pair.save()
        }
        return true
    }

    // Falls back to a remote sync when nothing is stored locally for the collection yet.
    private suspend fun getILayers(uniqueCode: String): List<ILayer> {
        var layers = fetchILayersByCollectionCodeUseCase(uniqueCode)
        if (layers.isNotEmpty()) return layers
        syncLayersByCollectionFromRemoteUseCase(listOf(uniqueCode))
        // May still be empty if the sync brought nothing.
        layers = fetchILayersByCollectionCodeUseCase(uniqueCode)
        return layers
    }
}
