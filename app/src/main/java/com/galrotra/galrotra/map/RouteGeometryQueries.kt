package com.galrotra.galrotra.map

import com.apollographql.apollo.api.Optional
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.type.Bounds
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.PointInput

/**
 * The query for the routes (with their geometry) inside [envelope], of the given [categories];
 * null categories asks for every category.
 */
fun buildRouteGeometriesByCategoryBboxQuery(categories: List<String>?, envelope: ONXEnvelope): RouteGeometryByCategoryQuery =
    RouteGeometryByCategoryQuery(
        filter = Filter(
            categoryIn = Optional.presentIfNotNull(categories),
            withinBounds = Optional.present(
                Bounds(
                    southWest = PointInput(envelope.lowerLeft.latitude, envelope.lowerLeft.longitude),
                    northEast = PointInput(envelope.upperRight.latitude, envelope.upperRight.longitude),
                )
            ),
        )
    )
