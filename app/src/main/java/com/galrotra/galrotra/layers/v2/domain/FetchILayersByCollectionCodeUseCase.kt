package com.galrotra.galrotra.layers.v2.domain

import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.v2.data.LayersRepository

/** The stored layers and layer groups of a collection, layers first. */
class FetchILayersByCollectionCodeUseCase(private val layersRepository: LayersRepository) {
    suspend operator fun invoke(uniqueCode: String): List<ILayer> = layersRepository.fetchILayersByCollectionCode(uniqueCode)
}
