package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.map.location.StatefulLocationProvider

/**
 * The map's location provider: the Onyx view takes it as `StatefulLocationProvider`, under the
 * same field name (`onxLocationProvider`) that the car and the Mapbox view take this one.
 */
typealias OnxLocationProvider = StatefulLocationProvider
