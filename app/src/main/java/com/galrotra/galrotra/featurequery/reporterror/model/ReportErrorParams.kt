/*
 * Carries the layers found at a queried point and the point itself.
 */
package com.galrotra.galrotra.featurequery.reporterror.model

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.featurequery.LayerInfo

data class ReportErrorParams(
    val layerInfoList: ArrayList<LayerInfo>,
    val queryPoint: ONXGeometry.ONXPoint,
)
