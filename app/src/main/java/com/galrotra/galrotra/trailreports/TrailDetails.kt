/*
 * Pairs a trail's entity id with its name.
 */
package com.galrotra.galrotra.trailreports

data class TrailDetails(val entityId: String, val name: String)
