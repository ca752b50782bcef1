package com.galrotra.supergraph.type

/**
 * An input of the supergraph whose fields the app names nowhere; it is sent as an empty
 * object.
 */
class SpatialErrorFilter
