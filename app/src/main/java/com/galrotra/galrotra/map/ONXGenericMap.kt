package com.galrotra.galrotra.map

/**
 * The map the main activity shows, as its components and the first-zoom providers name it: the
 * app's map view type, [com.galrotra.map.OnxMap], which every map view implements.
 */
typealias ONXGenericMap = com.galrotra.map.OnxMap
