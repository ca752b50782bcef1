package com.galrotra.galrotra.content.contentlist.providers.markups

import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.creators.RouteCreator
import com.galrotra.routing.domain.model.RouteDesc

/** The saved route as a route markup (its owner, name, notes and style; the route colour when its own can't be read). */
fun RouteDesc.toRouteMarkup(): Route = RouteCreator.create(
    userId = userId,
    id = id,
    name = name,
    notes = notes.orEmpty(),
    lineWeight = LineWeight.fromString(weight),
    style = LineStyle.fromString(style),
    color = RGBAColor.fromServerString(color) ?: RouteCreator.defaultColor,
)
