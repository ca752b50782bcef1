package com.galrotra.galrotra.featurequery

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The latest feature query: its basics and the vector layers found at the queried point.
 */
@Singleton
class FeatureQueryRepository @Inject constructor() {
    val featureQueryBasics = MutableLiveData<FeatureQueryBasicData?>()
    val vectorLayerInfos = MutableLiveData<List<LayerInfo>?>()
}
