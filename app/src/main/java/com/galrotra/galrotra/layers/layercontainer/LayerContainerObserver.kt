package com.galrotra.galrotra.layers.layercontainer

import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair

/** Holds the My Layers pairs the map draws, for the screens and the map to observe. */
interface LayerContainerObserver {
    val drawablePairs: MutableLiveData<List<MyLayersCollectionLayerPair?>?>
}

class LayerContainerObserverImpl : LayerContainerObserver {
    override val drawablePairs = MutableLiveData<List<MyLayersCollectionLayerPair?>?>()
}
