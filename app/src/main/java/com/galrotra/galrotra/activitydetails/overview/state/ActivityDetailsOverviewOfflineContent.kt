/*
 * Holds the overview values of an activity's details for offline content as an immutable value
 * type, with equality, hashing and text form written out by hand over all twenty properties.
 * Nothing is computed here: callers build an instance whole through the constructor and compare
 * instances by value. Nullable properties stand for values that may be absent, while dogsAllowed,
 * both unit fields, difficulty and the accordion list are always present.
 */
package com.galrotra.galrotra.activitydetails.overview.state

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsDogsAllowed
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsEMtbAllowed
import com.galrotra.ui.compose.customcomposables.ONXAccordionData

import kotlinx.collections.immutable.ImmutableList

/**
 * Numbers carry no unit of their own: routeLength sits beside routeLengthUnits and the elevation
 * figures beside elevationUnits. Equality compares number and unit separately, so the same
 * distance written as 1.0 in two different units never counts as equal.
 */
class ActivityDetailsOverviewOfflineContent(
    val contentName: String,
    val activityType: ActivityDetailsActivity?,
    val routeType: BackcountryRouteShape?,
    val bestTimes: String?,
    val congestion: String?,
    val parkingPass: String?,
    val trailheadElevation: Double?,
    val dogsAllowed: ActivityDetailsDogsAllowed,
    val eMtbAllowed: ActivityDetailsEMtbAllowed?,
    val averageGrade: Double?,
    val maxGrade: Double?,
    val routeLength: Double?,
    val routeLengthUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val totalElevationLoss: Double?,
    val elevationMax: Double?,
    val elevationMin: Double?,
    val elevationUnits: DistanceUnit,
    val difficulty: BackcountryDifficulty,
    val accordionData: ImmutableList<ONXAccordionData>,
) {
    /**
     * Value equality over all twenty properties. Any property added to the constructor must also
     * be added here, in hashCode and in toString, or two instances that differ only in it would
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference short-circuits before any field is read.
        if (this === other) return true
        // The class is final, so this check admits only this exact type, and the smart cast lets
        // the lines below read other's properties.
        if (other !is ActivityDetailsOverviewOfflineContent) return false
        // Fields are compared in constructor order, and the first mismatch returns false. Nullable
        // fields are equal when both are null.
        if (contentName != other.contentName) return false
        if (activityType != other.activityType) return false
        if (routeType != other.routeType) return false
        if (bestTimes != other.bestTimes) return false
        if (congestion != other.congestion) return false
        if (parkingPass != other.parkingPass) return false
        if (trailheadElevation != other.trailheadElevation) return false
        if (dogsAllowed != other.dogsAllowed) return false
        if (eMtbAllowed != other.eMtbAllowed) return false
        if (averageGrade != other.averageGrade) return false
        if (maxGrade != other.maxGrade) return false
        if (routeLength != other.routeLength) return false
        if (routeLengthUnits != other.routeLengthUnits) return false
        if (totalElevationGain != other.totalElevationGain) return false
        if (totalElevationLoss != other.totalElevationLoss) return false
        if (elevationMax != other.elevationMax) return false
        if (elevationMin != other.elevationMin) return false
        if (elevationUnits != other.elevationUnits) return false
        if (difficulty != other.difficulty) return false
        // Compared as a List: the sizes must match and the elements must be equal in the same
        // order, which relies on ONXAccordionData's own equals.
        if (accordionData != other.accordionData) return false

        // Reached only when every property matched.
        return true
    }

    /**
     * Mirrors equals by using the same properties in the same order, so equal instances give equal
     * hashes. Each step multiplies the running value by 31 and adds the next hash, and Int
     * overflow wraps silently. For example, a seed of 5 followed by a null activityType gives 31 ×
     * 5 + 0 = 155.
     */
    override fun hashCode(): Int {
        var result = contentName.hashCode()
        // A null property contributes 0, so here null and a value hashing to 0 are not told apart;
        // equals still settles such cases.
        result = 31 * result + (activityType?.hashCode() ?: 0)
        result = 31 * result + (routeType?.hashCode() ?: 0)
        result = 31 * result + (bestTimes?.hashCode() ?: 0)
        result = 31 * result + (congestion?.hashCode() ?: 0)
        result = 31 * result + (parkingPass?.hashCode() ?: 0)
        result = 31 * result + (trailheadElevation?.hashCode() ?: 0)
        // Non-null properties are hashed directly, without the elvis fallback.
        result = 31 * result + dogsAllowed.hashCode()
        result = 31 * result + (eMtbAllowed?.hashCode() ?: 0)
        result = 31 * result + (averageGrade?.hashCode() ?: 0)
        result = 31 * result + (maxGrade?.hashCode() ?: 0)
        result = 31 * result + (routeLength?.hashCode() ?: 0)
        result = 31 * result + routeLengthUnits.hashCode()
        result = 31 * result + (totalElevationGain?.hashCode() ?: 0)
        result = 31 * result + (totalElevationLoss?.hashCode() ?: 0)
        result = 31 * result + (elevationMax?.hashCode() ?: 0)
        result = 31 * result + (elevationMin?.hashCode() ?: 0)
        result = 31 * result + elevationUnits.hashCode()
        result = 31 * result + difficulty.hashCode()
        result = 31 * result + accordionData.hashCode()
        return result
    }

    /**
     * Lists every property as name=value in constructor order. Absent nullable values print as
     * null, and accordionData uses the list's own string form.
     */
    override fun toString(): String =
        "ActivityDetailsOverviewOfflineContent(" +
            "contentName=$contentName, " +
            "activityType=$activityType, " +
            "routeType=$routeType, " +
            "bestTimes=$bestTimes, " +
            "congestion=$congestion, " +
            "parkingPass=$parkingPass, " +
            "trailheadElevation=$trailheadElevation, " +
            "dogsAllowed=$dogsAllowed, " +
            "eMtbAllowed=$eMtbAllowed, " +
            "averageGrade=$averageGrade, " +
            "maxGrade=$maxGrade, " +
            "routeLength=$routeLength, " +
            "routeLengthUnits=$routeLengthUnits, " +
            "totalElevationGain=$totalElevationGain, " +
            "totalElevationLoss=$totalElevationLoss, " +
            "elevationMax=$elevationMax, " +
            "elevationMin=$elevationMin, " +
            "elevationUnits=$elevationUnits, " +
            "difficulty=$difficulty, " +
            "accordionData=$accordionData)"
}
