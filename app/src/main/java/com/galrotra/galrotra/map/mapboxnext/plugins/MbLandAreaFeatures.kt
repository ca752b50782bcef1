package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.landareas.domain.model.LandArea
import com.mapbox.geojson.Feature
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.MultiPolygon

/** The parcel as a feature in the markup layers' look; null when there is no parcel. */
fun MultiPolygon?.toDefaultStyleFeature(): Feature? = this?.let { Feature.fromGeometry(it) }

/** The land area's sections as one feature with the area's id; null when no section has a geometry. */
fun LandArea.toFeature(): Feature? = sections.mapNotNull { it.geometry }.takeIf { it.isNotEmpty() }
    ?.let { Feature.fromGeometry(GeometryCollection.fromGeometries(it), null, ulid) }
