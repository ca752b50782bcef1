/*
 * Converts stored measurements in meters and degrees Celsius into the units of the chosen unit
 * system, and maps map modes to route type names. Each adjusted function picks its target unit
 * through the matching get function, so the unit and the converted value stay consistent. The file
 * also exposes a lazily created default Json instance and extracts a rich place id from an
 * identifier list.
 */
package com.galrotra.backcountry.common.util

import com.galrotra.common.units.DegreesCelsius
import com.galrotra.common.units.Meter
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.temperature.TemperatureUnit
import com.galrotra.map.MapMode
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.SnowRoute

import kotlinx.serialization.json.Json

/**
 * Lazily yields the default Json configuration, and getBackcountrySerializer returns this same
 * instance.
 */
val backcountrySerializer: Json by lazy { Json }
    @JvmName("backcountrySerializer") get

fun getBackcountrySerializer(): Json = backcountrySerializer

/**
 * Returns null for CLIMB, so callers must handle the case where there is no route type.
 */
fun MapMode.getRouteTypename() = when (this) {
        MapMode.DIRT -> HikeRoute.type.name
        MapMode.SNOW -> SnowRoute.type.name
        MapMode.MTB -> BikeRoute.type.name
        // CLIMB has no route type
        MapMode.CLIMB -> null
    }

fun UnitSystem.getDistanceUnits() = when(this) {
        UnitSystem.IMPERIAL -> DistanceUnit.MILE
        UnitSystem.METRIC -> DistanceUnit.KILOMETER
    }

fun UnitSystem.getElevationUnits() = when(this) {
        UnitSystem.IMPERIAL -> DistanceUnit.FOOT
        UnitSystem.METRIC -> DistanceUnit.METER
    }

fun UnitSystem.getSnowfallUnits() = when(this) {
        UnitSystem.IMPERIAL -> DistanceUnit.INCH
        UnitSystem.METRIC -> DistanceUnit.CENTIMETER
    }

fun UnitSystem.getTemperatureUnits() = when(this) {
        UnitSystem.IMPERIAL -> TemperatureUnit.FAHRENHEIT
        UnitSystem.METRIC -> TemperatureUnit.CELSIUS
    }

/**
 * Converts the meter value to miles under IMPERIAL or to kilometers under METRIC.
 */
fun UnitSystem.adjustedDistance(distanceMeters: Double) =
    Meter(distanceMeters).toDistance(getDistanceUnits())

fun UnitSystem.adjustedElevation(elevationMeters: Double) =
    Meter(elevationMeters).toDistance(getElevationUnits())

fun UnitSystem.adjustedSnowfall(snowfallMeters: Double) =
    Meter(snowfallMeters).toDistance(getSnowfallUnits())

/**
 * METRIC returns the Celsius input unchanged, while IMPERIAL converts it through DegreesCelsius to
 * Fahrenheit.
 */
fun UnitSystem.adjustedTemperature(temperatureCelsius: Double) =
    when(getTemperatureUnits()) {
        TemperatureUnit.FAHRENHEIT -> DegreesCelsius(temperatureCelsius).toFahrenheit()
        TemperatureUnit.CELSIUS -> temperatureCelsius
    }

/**
 * Takes the first identifier with the urn:uuid: prefix and returns the text after it; for example,
 * ["abc", "urn:uuid:123"] gives "123", while an empty list or one with no such entry gives null.
 */
fun parseRichPlaceIdFromIdentifiers(identifiers: List<String>) = identifiers.firstOrNull {
    it.startsWith("urn:uuid:")
}?.substringAfter("urn:uuid:")
