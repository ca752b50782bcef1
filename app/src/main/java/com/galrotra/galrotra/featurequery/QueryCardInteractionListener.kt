package com.galrotra.galrotra.featurequery

import com.galrotra.common.geometry.ONXGeometry

/**
 * What a query card asks of its host: saving the area offline and reporting an error in the
 * queried layers.
 */
interface QueryCardInteractionListener {
    fun onSaveOffline(centerPoint: ONXGeometry.ONXPoint, source: String)
    fun onReportError(layerInfoList: ArrayList<LayerInfo>, queryPoint: ONXGeometry.ONXPoint)
}
