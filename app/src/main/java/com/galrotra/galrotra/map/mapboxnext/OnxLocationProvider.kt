package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.map.location.StatefulLocationProvider

/**
 * The device location that the Mapbox view's location puck and the car's camera follow; the
 * Onyx view takes it as `StatefulLocationProvider`, under the same field name
 * (`onxLocationProvider`). An interface, as the Mapbox view's Java members injector names it.
 */
interface OnxLocationProvider : StatefulLocationProvider
