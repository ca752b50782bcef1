/*
 * Contract for drawing an editable track on a map: layers are added once, start draws points with
 * style and trimming data, the setters restyle the drawn track, and stop clears it.
 */
package com.galrotra.galrotra.tracks.genericmap

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.map.ScrubbingData

/**
 * Track sketch plugin interface. See [MapboxTrackSketcherPluginImpl] for more information.
 */
interface TrackSketcherPluginIF {
	fun addLayer() // general layer
	fun start(
		coords: List<ONXGeometry.ONXPoint>,
		isClosed: Boolean,
		lineColor: RGBAColor,
		lineStyle: String,
		lineWeight: String,
		data: ScrubbingData? = null
	)
	fun stop()

	fun setLineColor(color: RGBAColor)
	fun setLineStyle(style: String)
	fun setLineWeight(weight: String)
	fun setTrimmingData(trimmingData: ScrubbingData)

	fun setPointsChangedListener(listener: (List<ONXGeometry.ONXPoint>) -> Unit)
}
