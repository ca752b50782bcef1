/*
 * Wraps a markup model as a route. Wrapping stamps the model's type as ROUTE, supplies blue,
 * solid, normal-weight defaults, and reads the points from the GeoJSON whenever they are asked
 * for.
 */
package com.galrotra.galrotra.markups.route

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MultiPointMarkup
import com.galrotra.galrotra.markups.pointsOf
import com.galrotra.galrotra.utils.AppConstants.LineStyle
import com.galrotra.galrotra.utils.AppConstants.LineWeight

/**
 * A route the user built on the map: a GeoJSON LineString feature along its way.
 */
class Route(model: MarkupModel) : MultiPointMarkup(model) {
    init {
        // Runs on every wrap, so wrapping any model retypes it as a route.
        model.type = MarkupType.ROUTE
    }

    override val defaultColor: RGBAColor get() = RGBAColor.BLUE
    override val defaultStyle: LineStyle get() = LineStyle.SOLID
    override val defaultWeight: LineWeight get() = LineWeight.NORMAL

    /**
     * Parsed again on each access; nothing is cached.
     */
    override val coords: List<ONXPoint>
        get() = pointsOf(geoJson)
}
