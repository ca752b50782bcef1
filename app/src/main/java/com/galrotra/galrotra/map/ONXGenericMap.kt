package com.galrotra.galrotra.map

import com.galrotra.map.OnxMap

/**
 * The map view as the app's screens name it: whichever map implementation the activity shows.
 */
typealias ONXGenericMap = OnxMap
