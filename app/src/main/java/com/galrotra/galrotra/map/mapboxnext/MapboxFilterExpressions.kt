package com.galrotra.galrotra.map.mapboxnext

import javax.inject.Inject

/** The filter expressions that the Mapbox map's legacy layers are drawn with. */
class MapboxFilterExpressions @Inject constructor()
