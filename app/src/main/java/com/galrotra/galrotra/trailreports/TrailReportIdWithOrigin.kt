/*
 * Pairs a trail report id with an origin string.
 */
package com.galrotra.galrotra.trailreports

data class TrailReportIdWithOrigin(val id: String, val origin: String)
