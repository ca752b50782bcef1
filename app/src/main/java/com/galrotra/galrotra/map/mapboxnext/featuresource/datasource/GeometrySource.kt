package com.galrotra.galrotra.map.mapboxnext.featuresource.datasource

import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy

/** Reads the stored geometry of the markup with a given UUID, in the form of its [strategy]. */
interface GeometrySource<T> {
    fun strategy(): GeometryStrategy

    operator fun invoke(markupUUID: String): T
}
