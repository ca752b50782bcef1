package com.galrotra.galrotra.layers.data

import android.graphics.RectF
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.utils.ONXPointF

/**
 * What a query of the trails drawn on the map looks at: the screen's centre ([centreX],
 * [centreY], the [queryPoint]), the map's trail layers ([layerIDs]) and the map's centre
 * ([centerPoint]), which the found trails are sorted by.
 */
class RenderedTrailsQueryConfig(
    val centreX: Float,
    val centreY: Float,
    val queryPoint: ONXPointF,
    val layerIDs: Array<String>,
    val centerPoint: ONXGeometry.ONXPoint?,
) {
    /** A box of the screen around its centre; the last one is the whole screen. */
    class RenderedTrailsQueryBBox(val rectF: RectF, val isFullScreen: Boolean)

    /** Boxes growing from the centre, a quarter, half and all of the screen's width and height. */
    val renderedTrailsQueryBBoxes: List<RenderedTrailsQueryBBox> = BOX_FRACTIONS.map { fraction ->
        RenderedTrailsQueryBBox(
            RectF(centreX * (1 - fraction), centreY * (1 - fraction), centreX * (1 + fraction), centreY * (1 + fraction)),
            fraction == 1f,
        )
    }

    private companion object {
        val BOX_FRACTIONS = listOf(0.25f, 0.5f, 1f)
    }
}
