package com.galrotra.galrotra.gpx.domain

import com.goebl.simplify.PointExtractor
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.gpx.data.Gpx
import com.galrotra.galrotra.gpx.data.GpxRepository
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.geometry.ONXPoint
import javax.inject.Inject

/**
 * Builds a GPX document of the user's markups and saved routes ([buildGpx]). Route points are
 * simplified on latitude and longitude scaled to millionths of a degree.
 */
class CreateGpxUseCase @Inject constructor(
    val markupRepository: MarkupRepository,
    val gpxRepository: GpxRepository,
    val routeClient: RouteClient,
) {
    val extractor = object : PointExtractor<ONXPoint> {
        override fun getX(point: ONXPoint): Double = point.latitude * 1_000_000

        override fun getY(point: ONXPoint): Double = point.longitude * 1_000_000
    }

    suspend operator fun invoke(content: ExportContent): Gpx = buildGpx(content)
}
