package com.galrotra.galrotra.content.temproutesolution.dataclasses

/** A route in a collection, by its id. */
data class CollectionRoute(val entityUUID: String)
