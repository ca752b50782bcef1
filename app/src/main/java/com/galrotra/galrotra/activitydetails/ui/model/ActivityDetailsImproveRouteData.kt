/*
 * Holds a mutable ArrayList of LayerInfo together with one ONXPoint; equality compares both
 * fields.
 */
package com.galrotra.galrotra.activitydetails.ui.model

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.featurequery.LayerInfo

data class ActivityDetailsImproveRouteData(
    val layerInfoList: ArrayList<LayerInfo>,
    val queryPoint: ONXGeometry.ONXPoint
)
