package com.galrotra.galrotra.layers.v2.domain

import com.galrotra.galrotra.layers.v2.data.LayersRepository

/** Downloads the collections' layers from the server into the layer library (online only). */
class SyncLayersByCollectionFromRemoteUseCase(private val layersRepository: LayersRepository) {
    suspend operator fun invoke(uniqueCodes: List<String>) = layersRepository.syncLayersByCollectionFromApi(uniqueCodes.toTypedArray())
}
