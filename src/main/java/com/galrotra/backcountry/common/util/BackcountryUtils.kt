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
 * This is the default Json configuration, so unknown keys make decoding fail.
 */
val backcountrySerializer: Json by lazy { Json }

/**
 * CLIMB yields null, so callers must handle a missing route type.
 */
val MapMode.routeTypename
    get() = when (this) {
        MapMode.DIRT -> HikeRoute.type.name
        MapMode.SNOW -> SnowRoute.type.name
        MapMode.MTB -> BikeRoute.type.name
        // CLIMB has no route type
        MapMode.CLIMB -> null
    }

val UnitSystem.distanceUnits
    get() = when(this) {
        UnitSystem.IMPERIAL -> DistanceUnit.MILE
        UnitSystem.METRIC -> DistanceUnit.KILOMETER
    }

val UnitSystem.elevationUnits
    get() = when(this) {
        UnitSystem.IMPERIAL -> DistanceUnit.FOOT
        UnitSystem.METRIC -> DistanceUnit.METER
    }

val UnitSystem.snowfallUnits
    get() = when(this) {
        UnitSystem.IMPERIAL -> DistanceUnit.INCH
        UnitSystem.METRIC -> DistanceUnit.CENTIMETER
    }

val UnitSystem.temperatureUnits
    get() = when(this) {
        UnitSystem.IMPERIAL -> TemperatureUnit.FAHRENHEIT
        UnitSystem.METRIC -> TemperatureUnit.CELSIUS
    }

fun UnitSystem.adjustedDistance(distanceMeters: Double) =
    Meter(distanceMeters).toDistance(distanceUnits)

fun UnitSystem.adjustedElevation(elevationMeters: Double) =
    Meter(elevationMeters).toDistance(elevationUnits)

fun UnitSystem.adjustedSnowfall(snowfallMeters: Double) =
    Meter(snowfallMeters).toDistance(snowfallUnits)

/**
 * The input is always Celsius, and only the imperial system converts it.
 */
fun UnitSystem.adjustedTemperature(temperatureCelsius: Double) =
    when(temperatureUnits) {
        TemperatureUnit.FAHRENHEIT -> DegreesCelsius(temperatureCelsius).toFahrenheit()
        TemperatureUnit.CELSIUS -> temperatureCelsius
    }

/**
 * Returns the part after the prefix from the first matching identifier, so ["x", "urn:uuid:1234"]
 * gives "1234". Returns null when the list is empty or nothing matches.
 */
fun parseRichPlaceIdFromIdentifiers(identifiers: List<String>) = identifiers.firstOrNull {
    it.startsWith("urn:uuid:")
}?.substringAfter("urn:uuid:")
