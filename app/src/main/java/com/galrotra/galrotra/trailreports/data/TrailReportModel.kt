/*
 * Maps the supergraph's trail report fragment into TrailReportModel, the type that the client's
 * page and delete results carry.
 */
package com.galrotra.galrotra.trailreports.data

import com.galrotra.galrotra.trailreports.BackcountryTrailStatus
import com.galrotra.supergraph.fragment.BackcountryTrailReportModel
import java.time.LocalDate

/** A trail report as the app shows it. */
data class TrailReportModel(
    val id: String,
    val observedOn: LocalDate?,
    val trailStatus: BackcountryTrailStatus?,
    val details: String?,
    val reporterName: String?,
    val isCurrentUser: Boolean,
    val photoUrls: List<String>,
)

/**
 * The raw status string, or null, goes to safeValueOf. A missing reporter link counts as not the
 * current user, and null photos give an empty list.
 */
fun BackcountryTrailReportModel.toTrailReportModel() = TrailReportModel(
    id = id,
    observedOn = observedOn,
    trailStatus = BackcountryTrailStatus.safeValueOf(trailStatus?.rawValue),
    details = details,
    reporterName = reporterProfile?.reporterModel?.name,
    isCurrentUser = reportedBy?.onUser?.isCurrentUser == true,
    photoUrls = photos.orEmpty().map { it.contentUrl },
)
