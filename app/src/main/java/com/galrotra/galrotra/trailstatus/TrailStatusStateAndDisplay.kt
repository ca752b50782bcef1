/*
 * Builds trail status screen state and maps its domain models to display items. The initial state
 * has no banner and no reports, and each with-function returns a copy that replaces only one
 * field. Both toDisplay mappers resolve access through TrailStatusAccess to get the icon and
 * status.
 */
package com.galrotra.galrotra.trailstatus

import com.galrotra.galrotra.featurequery.overview.ui.OverviewTrailStatusListDisplay
import com.galrotra.ui.compose.theme.baseBlack
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.grey35
import com.galrotra.ui.compose.theme.grey40
import com.galrotra.ui.compose.theme.grey70
import com.galrotra.ui.compose.theme.grey100
import galrotra.hunt.R

fun initialTrailStatusState(): TrailStatusState {
    return TrailStatusState(
        trailStatusBanner = null,
        reports = null
    )
}

/**
 * Open access gets a grey35 background, black status text and grey70 report text, while closed
 * access gets grey100, white and grey40.
 */
fun TrailStatusBanner.toDisplay(): TrailStatusBannerDisplayItem {
    val access = TrailStatusAccess.fromAccessScheduleType(access)
    return TrailStatusBannerDisplayItem(
        backgroundColor = if (access.isOpen) grey35 else grey100,
        statusIcon = access.icon,
        status = access.status,
        statusTextColor = if (access.isOpen) baseBlack else baseWhite,
        reported = R.string.trail_status_reported_days_ago,
        daysAgo = daysAgo,
        reportedTextColor = if (access.isOpen) grey70 else grey40
    )
}

fun TrailStatusState.withTrailStatusBanner(banner: TrailStatusBanner): TrailStatusState =
    copy(trailStatusBanner = banner)

fun List<TrailStatusConditionReport>.toDisplay() = map { it.toDisplay() }

fun List<TrailStatusConditionReportDisplayItem>.toOverviewDisplay() =
    OverviewTrailStatusListDisplay(this)

/**
 * The ride text joins year, make and model with single spaces, so year 2021, make A and model B
 * read "2021 A B".
 */
fun TrailStatusConditionReport.toDisplay(): TrailStatusConditionReportDisplayItem {
    val access = TrailStatusAccess.fromAccessScheduleType(access)
    return TrailStatusConditionReportDisplayItem(
        id = id,
        reportedDate = observedDate,
        statusIcon = access.icon,
        status = access.status,
        reporterName = reportedBy.name,
        reporterAvatarUrl = reportedBy.avatarUrl,
        reporterRide = "${ride.year} ${ride.make} ${ride.model}",
        isCurrentUser = reportedBy.isCurrentUser
    )
}

fun TrailStatusState.withReports(reports: List<TrailStatusConditionReport>): TrailStatusState =
    copy(reports = reports)
