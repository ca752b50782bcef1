package com.galrotra.galrotra.trailreports.data

import com.galrotra.galrotra.trailreports.ActivityType
import com.galrotra.galrotra.trailreports.ReportChipItem
import com.galrotra.galrotra.trailreports.ReportPeriodOfDay
import com.galrotra.galrotra.trailreports.ReportPhoto
import com.galrotra.galrotra.trailreports.ReportType
import com.galrotra.galrotra.trailreports.RideType
import com.galrotra.galrotra.trailreports.TrafficLevel
import com.galrotra.galrotra.trailreports.TrailStatus
import com.galrotra.supergraph.type.GroomingFrequency
import com.galrotra.supergraph.type.ParkingAvailability

/** The trail report the user is writing: the trail, and each answer of the form so far. */
data class TrailReportInput(
    val adventureId: String? = null,
    val name: String? = null,
    val reportType: ReportType = ReportType.TRAIL,
    val rideId: String? = null,
    val rideType: RideType? = null,
    val observedDate: String? = null,
    val periodOfDay: ReportPeriodOfDay? = null,
    val trailOpen: Boolean? = null,
    val trailStatus: TrailStatus? = null,
    val reopenDate: String? = null,
    val conditions: Set<ReportChipItem> = emptySet(),
    val waterSources: Set<ReportChipItem> = emptySet(),
    val trafficLevel: TrafficLevel? = null,
    val groomingFrequency: GroomingFrequency? = null,
    val trailheadParking: ParkingAvailability? = null,
    val overallTrailCondition: String? = null,
    val technicalRating: Int? = null,
    val activityType: ActivityType? = null,
    val description: String? = null,
    val photos: List<ReportPhoto> = emptyList(),
)
