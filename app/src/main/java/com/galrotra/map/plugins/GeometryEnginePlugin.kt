package com.galrotra.map.plugins

import android.view.View
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint

/**
 * Converts between the map's screen pixels and the points on the ground under them.
 */
interface GeometryEnginePlugin : MapPlugin {
    fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint

    fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint

    fun toONXPointFromCenterOfView(view: View): ONXPoint

    fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint
}
