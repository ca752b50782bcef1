package com.galrotra.galrotra.layers.layercontainer

import androidx.lifecycle.LiveData
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair

/** A screen's holder of the map layers it lists, loaded again on [update]. */
interface ILayerContainer {
    val drawablePairs: LiveData<List<MyLayersCollectionLayerPair?>?>

    fun update()
}
