/*
 * Implements GeometryEnginePlugin with fixed answers: any tap, screen or view position maps to the
 * point (1.0, 1.0), and any point maps to screen (0, 0).
 */
package com.galrotra.map.nomap.plugins

import android.view.View
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.plugins.GeometryEnginePlugin

class NoMapGeometryEnginePlugin: GeometryEnginePlugin {

    /**
     * Tap coordinates are ignored, so two different taps give equal points.
     */
    override fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint {
        return ONXPoint(1.0, 1.0)
    }

    override fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint {
        return ONXPoint(1.0, 1.0)
    }

    override fun toONXPointFromCenterOfView(view: View): ONXPoint {
        return ONXPoint(1.0, 1.0)
    }

    override fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint {
        return ScreenPoint(0f, 0f)
    }

}
