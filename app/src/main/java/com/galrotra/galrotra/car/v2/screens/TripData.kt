package com.galrotra.galrotra.car.v2.screens

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.navigation.model.Trip
import androidx.core.graphics.drawable.IconCompat
import com.galrotra.galrotra.car.v2.data.models.InstructionV2
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import java.util.TimeZone

/** What the car's navigation shows of a session: its trip (none without a step under way) and what is left. */
data class TripData(val trip: Trip?, val remainingMiles: Double, val timeRemainingInSeconds: Long)

/**
 * The session's trip: the step under way as the car's maneuver and cue, and the miles and seconds
 * left to the end.
 */
fun RoutingSessionV2.getTripData(carContext: CarContext): TripData {
    val remainingMiles = (progress?.distanceRemaining ?: data?.route?.distance ?: 0.0) / METERS_PER_MILE
    val seconds = (timeRemainingInSeconds ?: 0).toLong()
    val step = progress?.step ?: return TripData(null, remainingMiles, seconds)
    val instruction = InstructionV2.fromStep(step)
    val maneuver = Maneuver.Builder(instruction.maneuver.takeIf { it != 0 } ?: Maneuver.TYPE_UNKNOWN)
        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, instruction.icon)).build())
        .build()
    val carStep = Step.Builder(instruction.cue.value(carContext))
        .setManeuver(maneuver)
        .setRoad(instruction.road.value(carContext))
        .build()
    val trip = Trip.Builder()
        .addStep(carStep, travelEstimate((progress.distanceToManeuver) / METERS_PER_MILE, step.duration.toLong()))
        .setLoading(false)
        .build()
    return TripData(trip, remainingMiles, seconds)
}

/** The estimate of [miles] and [seconds] still to go, arriving that much after now. */
internal fun travelEstimate(miles: Double, seconds: Long): TravelEstimate = TravelEstimate.Builder(
    Distance.create(miles, Distance.UNIT_MILES),
    DateTimeWithZone.create(System.currentTimeMillis() + seconds * 1000, TimeZone.getDefault()),
).setRemainingTimeSeconds(seconds.coerceAtLeast(0)).build()

private const val METERS_PER_MILE = 1609.344
