/*
 * One answer to one step of the report form; the view model writes it into the state's report
 * through withAction, only when the form has that step.
 */
package com.galrotra.galrotra.trailreports.addtrailreport

import com.galrotra.galrotra.trailreports.ActivityType
import com.galrotra.galrotra.trailreports.ReportChipItem
import com.galrotra.galrotra.trailreports.ReportPhoto
import com.galrotra.supergraph.type.GroomingFrequency
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.galrotra.trailreports.TrafficLevel
import com.galrotra.galrotra.trailreports.RideType as ReportRideType

/** The answer the user gave to one step of the trail report form. */
sealed class TrailReportActionData {
    /**
     * The view model sends only the text, so bannedWords stays null from that path.
     */
    data class Description(val description: String?, val bannedWords: Set<String>? = null) : TrailReportActionData()
    /**
     * The whole list picked so far, because the view model appends new picks to the report's
     * current photos before wrapping them.
     */
    data class Photos(val photos: List<ReportPhoto>) : TrailReportActionData()
    data class ObservedDate(val date: String?) : TrailReportActionData()
    /**
     * Sent for the date step alongside ObservedDate.
     */
    data class Time(val time: String?) : TrailReportActionData()
    /**
     * The key of the chosen access selector item.
     */
    data class TrailStatus(val status: String?) : TrailReportActionData()
    data class ReopenDate(val date: String?) : TrailReportActionData()
    /**
     * This class's own RideType hides the report's RideType, so that type is imported as
     * ReportRideType.
     */
    data class RideType(val rideType: ReportRideType?) : TrailReportActionData()
    /**
     * A garage ride's id with the ride type of its vehicle class, taken from the state's
     * myGarageRides.
     */
    data class MyGarageVehicle(val rideId: String?, val rideType: ReportRideType?) : TrailReportActionData()
    data class TechnicalRating(val rating: Int?) : TrailReportActionData()
    data class Conditions(val conditions: Set<ReportChipItem>) : TrailReportActionData()
    data class WaterSources(val waterSources: Set<ReportChipItem>) : TrailReportActionData()
    data class Activity(val activityType: ActivityType?) : TrailReportActionData()
    data class OverallCondition(val overallTrailCondition: String?) : TrailReportActionData()
    /**
     * Null when the traffic chips are all cleared, since the view model takes the first item of an
     * empty set.
     */
    data class Busyness(val trafficLevel: TrafficLevel?) : TrailReportActionData()
    data class Grooming(val frequency: GroomingFrequency?) : TrailReportActionData()
    data class Parking(val parking: ParkingAvailability?) : TrailReportActionData()
}
