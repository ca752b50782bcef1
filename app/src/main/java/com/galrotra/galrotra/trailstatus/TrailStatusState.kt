package com.galrotra.galrotra.trailstatus

/** A trail's status card: its access banner and its condition reports, null until loaded. */
data class TrailStatusState(
    val trailStatusBanner: TrailStatusBanner?,
    val reports: List<TrailStatusConditionReport>?,
)
