/*
 * Converts between screen pixel positions and globe positions by handing each request to the
 * projection of the map the view currently holds. The three screen-to-globe entry points all lead
 * into toONXPointFromTapXY, and the reverse direction goes straight to lonLatToScreen.
 */
package com.galrotra.map.onyx.plugins

import android.view.View
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.plugins.GeometryEnginePlugin
import com.galrotra.onyx.api.Map
import timber.log.Timber

class OnyxGeometryEnginePlugin(private val mapView: OnxOnyxView): GeometryEnginePlugin {
    /**
     * Read through the view on every access, so a map replaced on the view is picked up without
     * rebuilding the plugin.
     */
    private val map: Map get() = mapView.map

    override fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint {
        val point = map.projection.screenToLonLatElevation(ScreenPoint(x.toFloat(), y.toFloat()))
        Timber.tag("onyx").d("Screen PX position $x, $y converted to globe position $point")
        return point
    }

    override fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint {
        return this.toONXPointFromTapXY(screenx, screeny)
    }

    override fun toONXPointFromCenterOfView(view: View): ONXPoint {
        // Adds half the width and height to the view's x and y, so a 50 px wide view at x = 100
        // resolves to screen x 125.
        return  this.toONXPointFromScreenXY(view.x + (view.getWidth() / 2.0f),  view.y + (view.getHeight() / 2.0f))
    }

    override fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint {
        return map.projection.lonLatToScreen(onxPoint)
    }
}
