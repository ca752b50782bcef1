package com.galrotra.galrotra.featurequery.overview

import com.galrotra.galrotra.featurequery.LayerInfo

/** The layers found at a queried point, as each vertical's overview lists them. */
sealed class FeatureQueryAttributes {
    abstract fun isEmpty(): Boolean

    /** The layers in order: the first one leads the overview, the rest follow its rows. */
    sealed class LayerListAttributes(val layerInfos: List<LayerInfo>) : FeatureQueryAttributes() {
        val firstLayerInfo: LayerInfo?
            get() = layerInfos.firstOrNull()

        val remainingLayerInfo: List<LayerInfo>
            get() = layerInfos.drop(1)

        override fun isEmpty() = layerInfos.isEmpty()
    }

    class OffRoadFeatureAttributes(layerInfos: List<LayerInfo>) : LayerListAttributes(layerInfos)

    class BackcountryFeatureAttributes(layerInfos: List<LayerInfo>) : LayerListAttributes(layerInfos)

    /** The hunt's layers: the regulation and season layer, the other map layers and the hunt unit's trip info. */
    data class HuntFeatureAttributes(
        val regulationAndSeasonLayerInfo: LayerInfo?,
        val mapLayerInfos: List<LayerInfo>,
        val tripInfo: LayerInfo?,
    ) : FeatureQueryAttributes() {
        override fun isEmpty() = regulationAndSeasonLayerInfo == null && mapLayerInfos.isEmpty() && tripInfo == null
    }
}
